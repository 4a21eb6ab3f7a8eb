// y5.b_2: the supplier of ExoPlayer.Builder's default media source factory
// (androidx.media3.exoplayer.source.DefaultMediaSourceFactory), under the name the decompiled code
// uses.
package y5

import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.google.common.base.Supplier

class b_2(private val context: Context, private val kind: Int) : Supplier<MediaSource.Factory> {
    override fun get(): MediaSource.Factory = DefaultMediaSourceFactory(context)
}
