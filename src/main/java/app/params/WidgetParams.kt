/*
 * Holds the display settings parsed for a widget: the title and content references, on/off flags
 * for optional elements and styling, button settings, and color overrides kept as lists of
 * strings. As a data class, its equals, hashCode and copy cover all of these fields.
 */
package app.params

import app.ui.team.BaseParams

/**
 * Every field is non-null; when WidgetDataModel builds it, absent values become empty strings,
 * false or empty lists. The field order also sets the component functions used for destructuring.
 */
data class WidgetParams(
    val title: String,
    val contentReferences: String,
    val displayDescription: Boolean,
    val displayDate: Boolean,
    val displayTags: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColorOverride: List<String>,
    val relatedItemsTextColorOverride: List<String>,
    val tagTextColorOverride: List<String>,
    val tagBackgroundColorOverride: List<String>,
    val backgroundColorOverride: List<String>,
    val contentBackgroundColorOverride: List<String>,
    val outlineColorOverride: List<String>,
    val buttonText: String,
    val buttonHasFill: Boolean,
    val buttonHasOutline: Boolean,
    val buttonTextColorOverride: List<String>,
    val buttonFillColorOverride: List<String>,
    val buttonOutlineColorOverride: List<String>
) : BaseParams() {

    /**
     * Replaces the generated text with one labelled Params that lists every field in constructor
     * order.
     */
    override fun toString(): String {
        return "Params(title=" + title + ", contentReferences=" + contentReferences +
            ", displayDescription=" + displayDescription + ", displayDate=" + displayDate +
            ", displayTags=" + displayTags + ", roundedCorners=" + roundedCorners +
            ", shadowEnabled=" + shadowEnabled + ", outlineEnabled=" + outlineEnabled +
            ", textColorOverride=" + textColorOverride +
            ", relatedItemsTextColorOverride=" + relatedItemsTextColorOverride +
            ", tagTextColorOverride=" + tagTextColorOverride +
            ", tagBackgroundColorOverride=" + tagBackgroundColorOverride +
            ", backgroundColorOverride=" + backgroundColorOverride +
            ", contentBackgroundColorOverride=" + contentBackgroundColorOverride +
            ", outlineColorOverride=" + outlineColorOverride + ", buttonText=" + buttonText +
            ", buttonHasFill=" + buttonHasFill + ", buttonHasOutline=" + buttonHasOutline +
            ", buttonTextColorOverride=" + buttonTextColorOverride +
            ", buttonFillColorOverride=" + buttonFillColorOverride +
            ", buttonOutlineColorOverride=" + buttonOutlineColorOverride + ")"
    }
}
