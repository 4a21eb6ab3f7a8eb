// p5.y_2: androidx.media3.common.MediaItem, under the name the decompiled code uses; y_2(...)
// stands for its constructor, which takes the parts that MediaItem.Builder would build.
package p5

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

typealias y_2 = MediaItem

fun y_2(
    mediaId: String,
    clipping: s_2,
    localConfiguration: v_2?,
    liveConfiguration: u_2,
    mediaMetadata: MediaMetadata,
    requestMetadata: MediaItem.RequestMetadata,
): MediaItem {
    // The item is built through MediaItem.Builder, so its local configuration gets no custom cache
    // key, tag or ads configuration, which MediaItem's own local configuration can carry.
    val builder = MediaItem.Builder()
        .setMediaId(mediaId)
        .setClippingConfiguration(clipping.builder.build())
        .setLiveConfiguration(liveConfiguration.builder.build())
        .setMediaMetadata(mediaMetadata)
        .setRequestMetadata(requestMetadata)
    if (localConfiguration != null) {
        builder.setUri(localConfiguration.uri)
            .setMimeType(localConfiguration.mimeType)
            .setDrmConfiguration(localConfiguration.drmConfiguration?.build())
            .setStreamKeys(localConfiguration.streamKeys)
            .setSubtitleConfigurations(localConfiguration.subtitleConfigurations)
            .setImageDurationMs(localConfiguration.imageDurationMs)
    }
    return builder.build()
}
