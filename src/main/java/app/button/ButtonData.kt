/*
 * Wraps a widget entity and its attached data, and parses the entity's string properties into a
 * typed Params once, when the object is built. Each key lookup uses a fixed name matching its
 * Params field. Each value is converted by type: flags by strict boolean parsing, colour overrides
 * by splitting on commas.
 */
package app.button

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

data class Data(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {

    /**
     * copy keeps coreData, so the new instance re-parses the same properties and ends up with
     * equal params, and only data is replaced.
     */
    override fun withData(data: TeamComposablesKt): BaseData = this.copy(data = data)

    // Missing or unparsable properties fall back to empty strings, false and empty lists.
    val params: Params = with(coreData.properties) {
        // toBooleanStrictOrNull accepts only the exact text true or false, so True or 1 both
        // become false. split keeps empty pieces, so a present but empty value gives a list
        // holding one empty string, and only an absent key gives an empty list. For example,
        // red,,blue yields red, an empty string and blue.
        Params(
            contentReference = this["contentReference"].orEmpty(),
            label = this["label"].orEmpty(),
            displayGarleVo = this["displayGarleVo"]?.toBooleanStrictOrNull() ?: false,
            displayImage = this["displayImage"]?.toBooleanStrictOrNull() ?: false,
            displayDescription = this["displayDescription"]?.toBooleanStrictOrNull() ?: false,
            firstButtonHasFill = this["firstButtonHasFill"]?.toBooleanStrictOrNull() ?: false,
            firstButtonHasOutline = this["firstButtonHasOutline"]?.toBooleanStrictOrNull() ?: false,
            displaySecondButton = this["displaySecondButton"]?.toBooleanStrictOrNull() ?: false,
            secondButtonHasFill = this["secondButtonHasFill"]?.toBooleanStrictOrNull() ?: false,
            secondButtonHasOutline = this["secondButtonHasOutline"]?.toBooleanStrictOrNull() ?: false,
            centerAlignment = this["centerAlignment"]?.toBooleanStrictOrNull() ?: false,
            fullWidth = this["fullWidth"]?.toBooleanStrictOrNull() ?: false,
            verticalPadding = this["verticalPadding"]?.toBooleanStrictOrNull() ?: false,
            roundedCorners = this["roundedCorners"]?.toBooleanStrictOrNull() ?: false,
            shadowEnabled = this["shadowEnabled"]?.toBooleanStrictOrNull() ?: false,
            outlineEnabled = this["outlineEnabled"]?.toBooleanStrictOrNull() ?: false,
            garleVoColorOverride = this["garleVoColorOverride"]?.split(",").orEmpty(),
            textColorOverride = this["textColorOverride"]?.split(",").orEmpty(),
            backgroundColorOverride = this["backgroundColorOverride"]?.split(",").orEmpty(),
            contentBackgroundColorOverride = this["contentBackgroundColorOverride"]?.split(",").orEmpty(),
            outlineColorOverride = this["outlineColorOverride"]?.split(",").orEmpty(),
            firstButtonTextColorOverride = this["firstButtonTextColorOverride"]?.split(",").orEmpty(),
            firstButtonFillColorOverride = this["firstButtonFillColorOverride"]?.split(",").orEmpty(),
            firstButtonOutlineColorOverride = this["firstButtonOutlineColorOverride"]?.split(",").orEmpty(),
            secondButtonTextColorOverride = this["secondButtonTextColorOverride"]?.split(",").orEmpty(),
            secondButtonFillColorOverride = this["secondButtonFillColorOverride"]?.split(",").orEmpty(),
            secondButtonOutlineColorOverride = this["secondButtonOutlineColorOverride"]?.split(",").orEmpty(),
        )
    }
}
