/*
 * Web view feature routes: a fixed-name root and a main destination carrying a url.
 */
package melvario

import app.navigation.Route
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object Root : Route() {
    /**
     * A getter has no backing field, so no parcel exclusion is needed here.
     */
    override val routeName: String
        get() = "rwc_web_view"
}

@Serializable
@SerialName("rwc_web_view_main")
@Parcelize
data class Main(
    val url: String,
) : Route() {
    @IgnoredOnParcel
    override val routeName: String = "rwc_web_view_main"
}
