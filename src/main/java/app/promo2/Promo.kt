/*
 * Serializable, parcelable navigation destination for a promo screen, carrying its URL under the
 * key "promo_url".
 */
package app.promo2

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("promo")
data class Promo(
    @SerialName("promo_url")
    val promoUrl: String = ""
) : AbstractNavDestination() {
    /**
     * Every Promo shares one route, the class's qualified name.
     */
    override val routeName: String = Promo::class.java.name
}
