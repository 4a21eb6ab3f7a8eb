/*
 * Holds the settings of one multi-content hero widget: a title, a content reference string, button
 * text, ten colour override lists and fourteen boolean display and styling flags. ContentModel
 * fills it from a widget's string property map, and ContentMapper.mapParams reads it to build the
 * card and widget configs. It behaves as a value. Its equals, hashCode and toString cover every
 * constructor value, so two instances built from the same settings compare equal and hash alike.
 */
package app.content3

import app.ui.team.BaseParams

/**
 * The constructor's parameter order differs from the order used in equals, hashCode and toString,
 * and from ContentModel's argument order. ContentModel passes every value by name, so adding or
 * moving a parameter does not misplace values there.
 */
class ConfigParams(
    val title: String,
    contentReferences: String,
    val buttonText: String,
    textColorOverride: List<String>,
    relatedItemsTextColorOverride: List<String>,
    tagTextColorOverride: List<String>,
    tagBackgroundColorOverride: List<String>,
    backgroundColorOverride: List<String>,
    contentBackgroundColorOverride: List<String>,
    outlineColorOverride: List<String>,
    buttonTextColorOverride: List<String>,
    buttonFillColorOverride: List<String>,
    buttonOutlineColorOverride: List<String>,
    useScreenProvidedContentReference: Boolean,
    val displayDescription: Boolean,
    fullWidth: Boolean,
    val displayDate: Boolean,
    val displayTags: Boolean,
    roundedCorners: Boolean,
    shadowEnabled: Boolean,
    outlineEnabled: Boolean,
    buttonHasFill: Boolean,
    buttonHasOutline: Boolean,
    displayFeaturedImage: Boolean,
    displayOtherImage: Boolean,
    displayOtherDate: Boolean,
    displayOtherTags: Boolean
) : BaseParams() {

    /**
     * The body re-exposes plain constructor parameters as read-only properties without changing
     * them. A new setting has to be added here (or as a val in the constructor) and also to
     * equals, hashCode and toString, or two configs that differ only in it will compare equal.
     */
    val contentReferences = contentReferences
    val textColorOverride = textColorOverride
    val buttonHasFill = buttonHasFill
    val shadowEnabled = shadowEnabled
    val outlineEnabled = outlineEnabled
    val roundedCorners = roundedCorners
    val tagTextColorOverride = tagTextColorOverride
    val tagBackgroundColorOverride = tagBackgroundColorOverride
    val backgroundColorOverride = backgroundColorOverride
    val buttonFillColorOverride = buttonFillColorOverride
    val buttonOutlineColorOverride = buttonOutlineColorOverride
    val outlineColorOverride = outlineColorOverride
    val contentBackgroundColorOverride = contentBackgroundColorOverride
    val relatedItemsTextColorOverride = relatedItemsTextColorOverride
    val buttonHasOutline = buttonHasOutline
    val fullWidth = fullWidth
    val displayFeaturedImage = displayFeaturedImage
    val displayOtherImage = displayOtherImage
    val displayOtherDate = displayOtherDate
    val displayOtherTags = displayOtherTags
    val buttonTextColorOverride = buttonTextColorOverride
    val useScreenProvidedContentReference = useScreenProvidedContentReference

    /**
     * Compares by value. Colour lists use List equality, which checks elements in order, so ["a",
     * "b"] and ["b", "a"] differ, and an empty list differs from a list holding one empty string.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ConfigParams) {
            return false
        }

        // Covers all 27 constructor values in its own order; && stops at the first mismatch, so
        // the order affects only speed.
        return title == obj.title &&
            contentReferences == obj.contentReferences &&
            useScreenProvidedContentReference == obj.useScreenProvidedContentReference &&
            displayDescription == obj.displayDescription &&
            fullWidth == obj.fullWidth &&
            displayDate == obj.displayDate &&
            displayTags == obj.displayTags &&
            roundedCorners == obj.roundedCorners &&
            shadowEnabled == obj.shadowEnabled &&
            outlineEnabled == obj.outlineEnabled &&
            textColorOverride == obj.textColorOverride &&
            relatedItemsTextColorOverride == obj.relatedItemsTextColorOverride &&
            tagTextColorOverride == obj.tagTextColorOverride &&
            tagBackgroundColorOverride == obj.tagBackgroundColorOverride &&
            backgroundColorOverride == obj.backgroundColorOverride &&
            contentBackgroundColorOverride == obj.contentBackgroundColorOverride &&
            outlineColorOverride == obj.outlineColorOverride &&
            buttonText == obj.buttonText &&
            buttonHasFill == obj.buttonHasFill &&
            buttonHasOutline == obj.buttonHasOutline &&
            buttonTextColorOverride == obj.buttonTextColorOverride &&
            buttonFillColorOverride == obj.buttonFillColorOverride &&
            buttonOutlineColorOverride == obj.buttonOutlineColorOverride &&
            displayFeaturedImage == obj.displayFeaturedImage &&
            displayOtherImage == obj.displayOtherImage &&
            displayOtherDate == obj.displayOtherDate &&
            displayOtherTags == obj.displayOtherTags
    }
    
    /**
     * Folds the same 27 values as equals with the usual multiply-by-31 step, so equal configs
     * always hash equal, and Int overflow simply wraps. After two steps the result is 31 *
     * title.hashCode() + contentReferences.hashCode(), and each Boolean adds 1231 for true or 1237
     * for false.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + contentReferences.hashCode()
        result = 31 * result + useScreenProvidedContentReference.hashCode()
        result = 31 * result + displayDescription.hashCode()
        result = 31 * result + fullWidth.hashCode()
        result = 31 * result + displayDate.hashCode()
        result = 31 * result + displayTags.hashCode()
        result = 31 * result + roundedCorners.hashCode()
        result = 31 * result + shadowEnabled.hashCode()
        result = 31 * result + outlineEnabled.hashCode()
        result = 31 * result + textColorOverride.hashCode()
        result = 31 * result + relatedItemsTextColorOverride.hashCode()
        result = 31 * result + tagTextColorOverride.hashCode()
        result = 31 * result + tagBackgroundColorOverride.hashCode()
        result = 31 * result + backgroundColorOverride.hashCode()
        result = 31 * result + contentBackgroundColorOverride.hashCode()
        result = 31 * result + outlineColorOverride.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + buttonHasFill.hashCode()
        result = 31 * result + buttonHasOutline.hashCode()
        result = 31 * result + buttonTextColorOverride.hashCode()
        result = 31 * result + buttonFillColorOverride.hashCode()
        result = 31 * result + buttonOutlineColorOverride.hashCode()
        result = 31 * result + displayFeaturedImage.hashCode()
        result = 31 * result + displayOtherImage.hashCode()
        result = 31 * result + displayOtherDate.hashCode()
        result = 31 * result + displayOtherTags.hashCode()
        return result
    }

    /**
     * Starts with "Params(" rather than the class name and prints each value as name=value. Lists
     * print in bracket form such as [#fff, #000], and an empty string leaves nothing after the
     * equals sign.
     */
    override fun toString(): String =
        "Params(title=${this.title}, " +
            "contentReferences=${this.contentReferences}, " +
            "useScreenProvidedContentReference=${this.useScreenProvidedContentReference}, " +
            "displayDescription=${this.displayDescription}, " +
            "fullWidth=${this.fullWidth}, " +
            "displayDate=${this.displayDate}, " +
            "displayTags=${this.displayTags}, " +
            "roundedCorners=${this.roundedCorners}, " +
            "shadowEnabled=${this.shadowEnabled}, " +
            "outlineEnabled=${this.outlineEnabled}, " +
            "textColorOverride=${this.textColorOverride}, " +
            "relatedItemsTextColorOverride=${this.relatedItemsTextColorOverride}, " +
            "tagTextColorOverride=${this.tagTextColorOverride}, " +
            "tagBackgroundColorOverride=${this.tagBackgroundColorOverride}, " +
            "backgroundColorOverride=${this.backgroundColorOverride}, " +
            "contentBackgroundColorOverride=${this.contentBackgroundColorOverride}, " +
            "outlineColorOverride=${this.outlineColorOverride}, " +
            "buttonText=${this.buttonText}, " +
            "buttonHasFill=${this.buttonHasFill}, " +
            "buttonHasOutline=${this.buttonHasOutline}, " +
            "buttonTextColorOverride=${this.buttonTextColorOverride}, " +
            "buttonFillColorOverride=${this.buttonFillColorOverride}, " +
            "buttonOutlineColorOverride=${this.buttonOutlineColorOverride}, " +
            "displayFeaturedImage=${this.displayFeaturedImage}, " +
            "displayOtherImage=${this.displayOtherImage}, " +
            "displayOtherDate=${this.displayOtherDate}, " +
            "displayOtherTags=${this.displayOtherTags})"
}
