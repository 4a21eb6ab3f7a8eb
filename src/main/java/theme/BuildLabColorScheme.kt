/*
 * Bundles the app's named colors and the Material 3 switch colors into one scheme object that
 * compares by value. Each of the 19 constructor arguments is stored in a read-only property of the
 * same name. Equals, hashCode and toString all walk those same 19 properties, so two schemes built
 * from equal inputs compare and hash the same.
 */
package theme

import androidx.compose.material3.SwitchColors
import androidx.compose.ui.graphics.Color


/**
 * This is a plain class, not a data class, so it has no copy or destructuring, and a variant
 * scheme needs a new constructor call that passes every color.
 */
class BuildLabColorScheme(
    primary: Color,
    secondary: Color,

    tertiary: Color,

    neutral: Color,

    error: Color,

    correct: Color,

    text: Color,
    appBackground: Color,
    widgetBackground: Color,
    cardBackground: Color,
    invertedText: Color,
    icon: Color,
    iconInverted: Color,
    cardOutline: Color,
    buttonText: Color,
    buttonTextInverted: Color,
    primaryInverted: Color,
    meta: Color,
    switchColors: SwitchColors,
) {
    /**
     * Each property is initialized from the like-named constructor parameter, which shadows the
     * property inside this initializer, and the value never changes after construction.
     */
    val primary = primary

    val secondary = secondary

    val tertiary = tertiary

    val neutral = neutral

    val correct = correct

    val error = error

    val text = text

    val appBackground = appBackground

    val widgetBackground = widgetBackground

    val cardBackground = cardBackground

    val invertedText = invertedText

    val icon = icon
    val iconInverted = iconInverted

    val cardOutline = cardOutline

    val buttonText = buttonText

    val buttonTextInverted = buttonTextInverted

    val primaryInverted = primaryInverted

    val meta = meta

    val switchColors = switchColors

    /**
     * Returns false at the first property that differs; Color compares by its packed value, while
     * switchColors relies on the equals of SwitchColors.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuildLabColorScheme) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (neutral != other.neutral) return false
        if (error != other.error) return false
        if (correct != other.correct) return false
        if (text != other.text) return false
        if (appBackground != other.appBackground) return false
        if (widgetBackground != other.widgetBackground) return false
        if (cardBackground != other.cardBackground) return false
        if (invertedText != other.invertedText) return false
        if (icon != other.icon) return false
        if (iconInverted != other.iconInverted) return false
        if (cardOutline != other.cardOutline) return false
        if (buttonText != other.buttonText) return false
        if (buttonTextInverted != other.buttonTextInverted) return false
        if (primaryInverted != other.primaryInverted) return false
        if (meta != other.meta) return false
        if (switchColors != other.switchColors) return false

        return true
    }

    /**
     * Folds in every property in the same order as equals, multiplying by 31 each time, so equal
     * schemes hash equal; for three fields a, b and c the result is 31*(31*a + b) + c = 961a + 31b
     * + c, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + neutral.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + correct.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + appBackground.hashCode()
        result = 31 * result + widgetBackground.hashCode()
        result = 31 * result + cardBackground.hashCode()
        result = 31 * result + invertedText.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + iconInverted.hashCode()
        result = 31 * result + cardOutline.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + buttonTextInverted.hashCode()
        result = 31 * result + primaryInverted.hashCode()
        result = 31 * result + meta.hashCode()
        // switchColors comes last, so its hash is added to the total without being multiplied.
        result = 31 * result + switchColors.hashCode()
        return result
    }

    /**
     * Lists all 19 properties by name, using each value's own toString.
     */
    override fun toString(): String {
        return "BuildLabColorScheme(primary=${primary}, secondary=${secondary}, tertiary=${tertiary}, neutral=${neutral}, error=${error}, correct=${correct}, text=${text}, appBackground=${appBackground}, widgetBackground=${widgetBackground}, cardBackground=${cardBackground}, invertedText=${invertedText}, icon=${icon}, iconInverted=${iconInverted}, cardOutline=${cardOutline}, buttonText=${buttonText}, buttonTextInverted=${buttonTextInverted}, primaryInverted=${primaryInverted}, meta=${meta}, switchColors=${switchColors})"
    }
}
