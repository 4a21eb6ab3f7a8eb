// y5.n_2: androidx.media3.exoplayer.ExoPlayer.Builder, under the name the decompiled code uses:
// built from suppliers of the renderers factory (c) and the media source factory (d); f the load
// control's supplier, o the seek parameters, l_2 pausing when audio becomes noisy, p and q the
// seek back and forward increments, w set once built; a builds the player.
package y5

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaSource
import com.google.common.base.Supplier

class n_2(private val context: Context) {
    var c: Supplier<out RenderersFactory>? = null
    var d: Supplier<out MediaSource.Factory>? = null
    var f: Supplier<out LoadControl>? = null
    var o: SeekParameters? = null
    var l_2 = false
    var p = 0L
    var q = 0L
    var w = false

    constructor(
        context: Context,
        renderersFactory: Supplier<out RenderersFactory>,
        mediaSourceFactory: Supplier<out MediaSource.Factory>,
    ) : this(context) {
        c = renderersFactory
        d = mediaSourceFactory
    }

    fun a(): a0_2 {
        w = true
        val sources = d?.get() ?: b_2(context, 0).get()
        val builder = ExoPlayer.Builder(context).setMediaSourceFactory(sources)
            .setHandleAudioBecomingNoisy(l_2)
        c?.let { builder.setRenderersFactory(it.get()) }
        f?.let { builder.setLoadControl(it.get()) }
        o?.let { builder.setSeekParameters(it) }
        if (p > 0) builder.setSeekBackIncrementMs(p)
        if (q > 0) builder.setSeekForwardIncrementMs(q)
        return a0_2(builder.build(), sources)
    }
}
