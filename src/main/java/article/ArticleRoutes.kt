/*
 * Declares the article feature's navigation routes: a fixed root and an article destination whose
 * id serializes under the key article_id.
 */
package article

import app.navigation.Route
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object Root : Route() {
    @IgnoredOnParcel
    override val routeName: String = "lr.e"
}

@Serializable
@SerialName("article")
@Parcelize
data class BlArticle(
    @SerialName("article_id") val articleId: Long,
) : Route() {
    /**
     * Route name is taken from the class's Java name.
     */
    @IgnoredOnParcel
    override val routeName: String = BlArticle::class.java.name
}
