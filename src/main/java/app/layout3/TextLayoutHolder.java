/*
 * Wraps one AnnotatedString.Builder in a final field named textLayout.
 */
package app.layout3;

import androidx.compose.ui.text.AnnotatedString;

public final class TextLayoutHolder {
    public final AnnotatedString.Builder textLayout;

    public TextLayoutHolder(AnnotatedString.Builder builder) {
        this.textLayout = builder;
    }
}
