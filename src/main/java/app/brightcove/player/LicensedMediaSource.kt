/*
 * A PlayerKeyPair that also carries the license server URL that DRM playback needs.
 */
package app.brightcove.player

class LicensedMediaSource(
    mediaId: String,
    url: String,
    val licenseUrl: String
) : PlayerKeyPair(mediaId, url)
