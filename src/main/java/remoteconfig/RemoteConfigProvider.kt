package remoteconfig

/** The remote-config keys the video player reads. */
class RemoteConfigProvider {
    /** The key of the address the video player's ads are requested from. */
    fun configKey(): String = VIDEO_AD_TAG_URL

    companion object {
        const val VIDEO_AD_TAG_URL = "videoAdTagUrl"
    }
}
