package configuration

import com.google.gson.Gson

/**
 * The app configuration that the kit's back end serves: the SDK's own settings, the app's
 * settings, the activity sync settings (the batch sizes, and how long the sync waits) and the players' ads configurations. Every part is optional, since a back end may leave it
 * out.
 */
data class AppConfiguration(
    val sdk_configurations: SdkConfigurations? = null,
    val app_configurations: AppConfigurations? = null,
    val imageConfig: ImageConfig? = null,
    val editorialSwitch: app.config.EditorialSwitch? = null,
    val adsConfiguration: com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfiguration? = null,
    @JvmField val syncSettings: settings.SyncSettings? = null,
)

/** The SDK's settings: the domain its API calls go to. */
data class SdkConfigurations(
    val baseDomain: String? = null,
)

/** The app's settings: whether the app's activity events are switched off. */
data class AppConfigurations(
    val disableAppActivityEvents: Boolean? = null,
)

/**
 * How the viewed stories and moments are synced: the batch sizes (as the back end sends them,
 * text) and whether the sync runs at all.
 */
data class ImageConfig(
    val storyBatchSize: String? = null,
    val momentBatchSize: String? = null,
    val syncEnabled: Boolean? = null,
)

/**
 * Reads the body of the app configuration call as an [AppConfiguration]: the body carries the
 * same JSON names, so it is taken over field by field. A missing body is an error.
 */
fun mapBlazeDtoToAppConfigurationDto(dto: Any?): AppConfiguration {
    if (dto is AppConfiguration) return dto
    val gson = Gson()
    return gson.fromJson(gson.toJsonTree(dto), AppConfiguration::class.java)
        ?: throw IllegalStateException("app configuration response has no body")
}
