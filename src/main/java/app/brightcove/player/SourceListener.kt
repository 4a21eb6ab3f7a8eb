/*
 * Turns a Brightcove catalog response into a playable source and resumes a suspended coroutine
 * with it, or with null. Errors, a null video and no matching source all end as null. Each
 * callback resumes the continuation exactly once.
 */
package app.brightcove.player

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private const val WIDEVINE = "com.widevine.alpha"

class SourceListener(
    private val continuation: Continuation<PlayerKeyPair?>,
    private val mediaId: String
) : VideoListener() {
    override fun onError(errors: List<CatalogError>) {
        super.onError(errors)
        // Null tells the waiting coroutine that no source could be loaded.
        continuation.resume(null)
    }

    override fun onVideo(video: Video?) {
        val result = run {
            if (video == null) return@run null
            val sources = video.sourceCollections?.values
                ?.flatMap { it.sources }
            // If any source lists key_systems, the whole video is treated as DRM, so plain HLS
            // sources are then not considered.
            val hasDrmInfo = sources?.any { it.properties.containsKey("key_systems") } == true

            val source = if (hasDrmInfo) {
                sources?.firstOrNull { it.hasKeySystem(WIDEVINE) && it.url.startsWith("https") }
            } else {
                sources?.firstOrNull { it.deliveryType == DeliveryType.HLS && it.url.startsWith("https") }
            }

            source?.let {
                val url = it.url ?: return@let null
                if (hasDrmInfo) {
                    val widevineDrm = source.getKeySystem(WIDEVINE)
                    // The license URL falls back from license_url to default_url, and then to a
                    // proxy URL built from the video id.
                    val licenseUrl =
                        widevineDrm?.get("license_url") ?: widevineDrm?.get("default_url")
                        ?: "https://wvlic.brightcove.com/proxy/${video.id}"
                    // A license URL that is not a string gives null rather than a source without a
                    // license.
                    LicensedMediaSource(mediaId, url, licenseUrl as? String ?: return@let null)
                } else {
                    PlayerIdentity(mediaId, url)
                }
            }
        }
        continuation.resume(result)
    }
}
