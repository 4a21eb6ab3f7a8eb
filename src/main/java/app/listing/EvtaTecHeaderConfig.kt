/*
 * Holds the settings for a listing header that can show a GarleVo block: a visibility flag and a
 * GarleVo configuration, plus the title and colour lists passed up to ListingHeaderConfig. equals,
 * hashCode and toString each read all five constructor properties, so instances built from equal
 * arguments compare equal and hash alike.
 */
package app.listing

import app.article.HashCombiner
import app.garlevo.GarleVoConfig
import security.CollectionHashUtils

/**
 * Equality and hashing cover all five fields, including the colour lists overridden from
 * ListingHeaderConfig.
 */
class EvtaTecHeaderConfig(
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val title: String,
    override val textColorOverride: List<Any?>,
    override val backgroundColorOverride: List<Any?>
) : ListingHeaderConfig(title, textColorOverride, backgroundColorOverride) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The is check also accepts subclasses, so from this side equality depends only on the
        // five properties.
        if (other !is EvtaTecHeaderConfig)
            return false
        return (displayGarleVo == other.displayGarleVo
                && garleVoConfig == other.garleVoConfig
                && title == other.title
                && textColorOverride == other.textColorOverride
                && backgroundColorOverride == other.backgroundColorOverride)
    }

    override fun hashCode(): Int {
        // The seed is (garleVoConfig hash + displayGarleVo hash × 31) × 31. It is folded with
        // title and then with textColorOverride. The backgroundColorOverride hash is added last
        // with no multiplier.
        return backgroundColorOverride.hashCode() + CollectionHashUtils.combineList(
            HashCombiner.combineString(
                (garleVoConfig.hashCode() + displayGarleVo.hashCode() * 31) * 31,
                31,
                title
            ),
            31,
            textColorOverride
        )
    }

    override fun toString(): String {
        val sb = StringBuilder("EvtaTecHeaderConfig(displayGarleVo=")
        sb.append(displayGarleVo)
        sb.append(", garleVoConfig=")
        sb.append(garleVoConfig)
        sb.append(", title=")
        sb.append(title)
        sb.append(", textColorOverride=")
        sb.append(textColorOverride)
        sb.append(", backgroundColorOverride=")
        sb.append(backgroundColorOverride)
        sb.append(")")
        return sb.toString()
    }
}
