/*
 * Pairs a widget's core entity with its content data and, once per instance, turns the entity's
 * string properties into a typed BannerParams. Each banner setting is looked up by key in
 * coreData.properties, and a missing or unparsable value falls back to a default set per field.
 * withData swaps in new content data but keeps the same coreData, so the new instance derives the
 * same params.
 */
package app.content2

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

/**
 * Composition of the widget's core data and its content data
 * @property params Banner params read from the core data properties
 * @property data Content data of the widget
 */
data class BannerData(
    /** Core widget data holding the banner properties */
    override val coreData: NamWidgetEntity,
    /** Content data of the widget */
    override val data: TeamComposablesKt
): BaseData() {

    /**
     * Declared in the class body, so it is not part of the data class's equals, hashCode or
     * component functions; copy and withData both call the constructor and rerun this initializer.
     * Booleans go through toBooleanStrictOrNull, which accepts only exact lowercase "true" or
     * "false". Any other value falls back to the default, so displayTags="True" gives false and
     * autoplayEnabled="1" gives true. Color lists are split on commas without trimming, so "#fff,
     * #000" becomes ["#fff", " #000"].
     */
    internal val params = BannerParams(
        title                       = coreData.properties.get("title") ?: "",
        contentReference            = coreData.properties.get("contentReference") ?: "",
        autoplayEnabled             = coreData.properties.get("autoplayEnabled")?.toBooleanStrictOrNull() ?: true,
        displayTags                 = coreData.properties.get("displayTags")?.toBooleanStrictOrNull() ?: false,
        displayDate                 = coreData.properties.get("displayDate")?.toBooleanStrictOrNull() ?: true,
        displayVideoLength          = coreData.properties.get("displayVideoLength")?.toBooleanStrictOrNull() ?: true,
        displayDescription          = coreData.properties.get("displayDescription")?.toBooleanStrictOrNull() ?: true,
        displaySlideTitles          = coreData.properties.get("displaySlideTitles")?.toBooleanStrictOrNull() ?: true,
        buttonText                  = coreData.properties.get("buttonText") ?: "",
        buttonHasFill               = coreData.properties.get("buttonHasFill")?.toBooleanStrictOrNull() ?: false,
        buttonHasOutline            = coreData.properties.get("buttonHasOutline")?.toBooleanStrictOrNull() ?: false,
        fullWidth                   = coreData.properties.get("fullWidth")?.toBooleanStrictOrNull() ?: true,
        darkOverlay                 = coreData.properties.get("darkOverlay")?.toBooleanStrictOrNull() ?: true,
        verticalPadding             = coreData.properties.get("verticalPadding")?.toBooleanStrictOrNull() ?: true,
        roundedCorners              = coreData.properties.get("roundedCorners")?.toBooleanStrictOrNull() ?: false,
        shadowEnabled               = coreData.properties.get("shadowEnabled")?.toBooleanStrictOrNull() ?: true,
        outlineEnabled              = coreData.properties.get("outlineEnabled")?.toBooleanStrictOrNull() ?: false,
        textColorOverride           = coreData.properties.get("textColorOverride")?.split(",") ?: emptyList(),
        tagTextColorOverride        = coreData.properties.get("tagTextColorOverride")?.split(",") ?: emptyList(),
        tagBackgroundColorOverride  = coreData.properties.get("tagBackgroundColorOverride")?.split(",") ?: emptyList(),
        backgroundColorOverride     = coreData.properties.get("backgroundColorOverride")?.split(",") ?: emptyList(),
        outlineColorOverride        = coreData.properties.get("outlineColorOverride")?.split(",") ?: emptyList(),
        activeSlideColorOverride    = coreData.properties.get("activeSlideColorOverride")?.split(",") ?: emptyList(),
        buttonTextColorOverride     = coreData.properties.get("buttonTextColorOverride")?.split(",") ?: emptyList(),
        buttonFillColorOverride     = coreData.properties.get("buttonFillColorOverride")?.split(",") ?: emptyList(),
        buttonOutlineColorOverride  = coreData.properties.get("buttonOutlineColorOverride")?.split(",") ?: emptyList()
    )


    /**
     * Keeps coreData and replaces only the content data; params are rebuilt from the same
     * properties, so they equal the original's.
     */
    override fun withData(data: TeamComposablesKt): BaseData =
        BannerData(coreData, data)

    /**
     * Prints only coreData and data under the label Data, so the parsed params never show up in
     * this string.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
