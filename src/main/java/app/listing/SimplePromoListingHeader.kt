/*
 * Holds the settings for a promotional listing header: a GarleVo visibility flag and
 * configuration, a button's text, link and external-link flag, plus the title and colour lists
 * passed up to ListingHeaderConfig. equals, hashCode and toString each cover all eight constructor
 * properties in declaration order, so equal instances hash alike and print identically.
 */
package app.listing

import app.garlevo.GarleVoConfig

class SimplePromoListingHeader(
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val buttonText: String,
    val buttonLink: String,
    val buttonLinkExternal: Boolean,
    val title: String,
    override val textColorOverride: List<Any?>,
    override val backgroundColorOverride: List<Any?>
) : ListingHeaderConfig(title, textColorOverride, backgroundColorOverride) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this is an is check, a subclass instance compares equal when all eight
        // properties match.
        if (other !is SimplePromoListingHeader) return false

        return displayGarleVo == other.displayGarleVo &&
                garleVoConfig == other.garleVoConfig &&
                buttonText == other.buttonText &&
                buttonLink == other.buttonLink &&
                buttonLinkExternal == other.buttonLinkExternal &&
                title == other.title &&
                textColorOverride == other.textColorOverride &&
                backgroundColorOverride == other.backgroundColorOverride
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier chain in declaration order. Starting from true, whose Boolean
        // hash is 1231, the next step gives 31 × 1231 = 38161 plus the garleVoConfig hash.
        // Swapping two fields therefore changes the result.
        var result = displayGarleVo.hashCode()
        result = 31 * result + garleVoConfig.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + buttonLink.hashCode()
        result = 31 * result + buttonLinkExternal.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + textColorOverride.hashCode()
        result = 31 * result + backgroundColorOverride.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("SimplePromoListingHeader(")
            append("displayGarleVo=").append(displayGarleVo).append(", ")
            append("garleVoConfig=").append(garleVoConfig).append(", ")
            append("buttonText=").append(buttonText).append(", ")
            append("buttonLink=").append(buttonLink).append(", ")
            append("buttonLinkExternal=").append(buttonLinkExternal).append(", ")
            append("title=").append(title).append(", ")
            append("textColorOverride=").append(textColorOverride).append(", ")
            append("backgroundColorOverride=").append(backgroundColorOverride).append(")")
        }
    }
}
