package app.layout3;

import app.text.StyledTextBuilder;

public final class TextLayoutHolder {
    /**
     * Final, so the holder always keeps the builder it was given.
     */
    public final StyledTextBuilder textLayout;

    public TextLayoutHolder(StyledTextBuilder builder) {
        this.textLayout = builder;
    }
}
