/*
 * Immutable record of a start and end offset inside a TextFieldRenderer's text.
 */
package app.layout3;

public final class Span {
    public final int end;
    public final int start;
    public final TextFieldRenderer text;

    public Span(TextFieldRenderer text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
