// p5.v_2: androidx.media3.common.MediaItem.LocalConfiguration, under the name the decompiled code
// uses: where the media is and how to play it.
package p5

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey

class v_2(
    val uri: Uri,
    val mimeType: String?,
    val drmConfiguration: t_2?,
    val streamKeys: List<StreamKey>,
    val subtitleConfigurations: List<MediaItem.SubtitleConfiguration>,
    val imageDurationMs: Long,
)
