/*
 * Groups the app's text styles into one typography object that compares by value: heading,
 * subheading, paragraph, label, button and meta sizes. Each of the 27 TextStyle arguments becomes
 * a read-only property of the same name. Equals, hashCode and toString walk all 27 in the same
 * declared order, so typographies built from equal styles compare, hash and print alike.
 */
package theme

import androidx.compose.ui.text.TextStyle


/**
 * This is not a data class, so it offers no copy, and changing one style means calling the
 * constructor again with all 27 styles.
 */
class BuildLabTypography(
    headingXXL: TextStyle,
    headingXL: TextStyle,
    headingL: TextStyle,
    headingM: TextStyle,
    headingS: TextStyle,
    headingXS: TextStyle,

    subHeadingXXL: TextStyle,
    subHeadingXL: TextStyle,
    subHeadingL: TextStyle,
    subHeadingM: TextStyle,
    subHeadingS: TextStyle,
    subHeadingXS: TextStyle,

    paragraphL: TextStyle,
    paragraphM: TextStyle,
    paragraphS: TextStyle,
    paragraphXS: TextStyle,

    labelL: TextStyle,
    labelM: TextStyle,
    labelS: TextStyle,
    labelXS: TextStyle,

    button: TextStyle,
    buttonHover: TextStyle,

    metaXXL: TextStyle,
    metaXL: TextStyle,
    metaL: TextStyle,
    metaM: TextStyle,
    metaS: TextStyle,
) {
        /**
         * Each initializer reads the like-named constructor parameter, which shadows the property
         * here; the six heading sizes run from XXL down to XS.
         */
        val headingXXL = headingXXL
        val headingXL = headingXL
        val headingL = headingL
        val headingM = headingM
        val headingS = headingS
        val headingXS = headingXS

        /**
         * Subheadings repeat the six-step XXL to XS scale used by headings.
         */
        val subHeadingXXL = subHeadingXXL
        val subHeadingXL = subHeadingXL
        val subHeadingL = subHeadingL
        val subHeadingM = subHeadingM
        val subHeadingS = subHeadingS
        val subHeadingXS = subHeadingXS

        /**
         * The paragraph and label groups each have four sizes, L down to XS, with no XL or XXL.
         */
        val paragraphL = paragraphL
        val paragraphM = paragraphM
        val paragraphS = paragraphS
        val paragraphXS = paragraphXS

        val labelL = labelL
        val labelM = labelM
        val labelS = labelS
        val labelXS = labelXS

    /**
     * There are two button styles, the plain one and buttonHover, and nothing here chooses between
     * them.
     */
    val button = button
    val buttonHover = buttonHover

        /**
         * The meta scale has five sizes, XXL down to S, with no XS.
         */
        val metaXXL = metaXXL
        val metaXL = metaXL
        val metaL = metaL
        val metaM = metaM
        val metaS = metaS

    /**
     * Stops at the first unequal style, so the cost grows with how many leading styles match; each
     * check uses the equals of TextStyle.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuildLabTypography) return false

        if (headingXXL != other.headingXXL) return false
        if (headingXL != other.headingXL) return false
        if (headingL != other.headingL) return false
        if (headingM != other.headingM) return false
        if (headingS != other.headingS) return false
        if (headingXS != other.headingXS) return false
        if (subHeadingXXL != other.subHeadingXXL) return false
        if (subHeadingXL != other.subHeadingXL) return false
        if (subHeadingL != other.subHeadingL) return false
        if (subHeadingM != other.subHeadingM) return false
        if (subHeadingS != other.subHeadingS) return false
        if (subHeadingXS != other.subHeadingXS) return false
        if (paragraphL != other.paragraphL) return false
        if (paragraphM != other.paragraphM) return false
        if (paragraphS != other.paragraphS) return false
        if (paragraphXS != other.paragraphXS) return false
        if (labelL != other.labelL) return false
        if (labelM != other.labelM) return false
        if (labelS != other.labelS) return false
        if (labelXS != other.labelXS) return false
        if (button != other.button) return false
        if (buttonHover != other.buttonHover) return false
        if (metaXXL != other.metaXXL) return false
        if (metaXL != other.metaXL) return false
        if (metaL != other.metaL) return false
        if (metaM != other.metaM) return false
        if (metaS != other.metaS) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the hash of headingXXL and multiplies the running total by 31 before adding
        // each further style, in the same order as equals, so equal objects hash equal.
        var result = headingXXL.hashCode()
        result = 31 * result + headingXL.hashCode()
        result = 31 * result + headingL.hashCode()
        result = 31 * result + headingM.hashCode()
        result = 31 * result + headingS.hashCode()
        result = 31 * result + headingXS.hashCode()
        result = 31 * result + subHeadingXXL.hashCode()
        result = 31 * result + subHeadingXL.hashCode()
        result = 31 * result + subHeadingL.hashCode()
        result = 31 * result + subHeadingM.hashCode()
        result = 31 * result + subHeadingS.hashCode()
        result = 31 * result + subHeadingXS.hashCode()
        result = 31 * result + paragraphL.hashCode()
        result = 31 * result + paragraphM.hashCode()
        result = 31 * result + paragraphS.hashCode()
        result = 31 * result + paragraphXS.hashCode()
        result = 31 * result + labelL.hashCode()
        result = 31 * result + labelM.hashCode()
        result = 31 * result + labelS.hashCode()
        result = 31 * result + labelXS.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + buttonHover.hashCode()
        result = 31 * result + metaXXL.hashCode()
        result = 31 * result + metaXL.hashCode()
        result = 31 * result + metaL.hashCode()
        result = 31 * result + metaM.hashCode()
        result = 31 * result + metaS.hashCode()
        // With 27 terms the value overflows Int and wraps freely; for just two styles a and b it
        // would be 31a + b.
        return result
    }

    /**
     * Every style is printed by name through its own toString, so the resulting string is long.
     */
    override fun toString(): String {
        return "BuildLabTypography(headingXXL=${headingXXL}, headingXL=${headingXL}, headingL=${headingL}, headingM=${headingM}, headingS=${headingS}, headingXS=${headingXS}, subHeadingXXL=${subHeadingXXL}, subHeadingXL=${subHeadingXL}, subHeadingL=${subHeadingL}, subHeadingM=${subHeadingM}, subHeadingS=${subHeadingS}, subHeadingXS=${subHeadingXS}, paragraphL=${paragraphL}, paragraphM=${paragraphM}, paragraphS=${paragraphS}, paragraphXS=${paragraphXS}, labelL=${labelL}, labelM=${labelM}, labelS=${labelS}, labelXS=${labelXS}, button=${button}, buttonHover=${buttonHover}, metaXXL=${metaXXL}, metaXL=${metaXL}, metaL=${metaL}, metaM=${metaM}, metaS=${metaS})"
    }
}
