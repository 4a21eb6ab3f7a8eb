// y5.n_2: androidx.media3.exoplayer.ExoPlayer.Builder, under the name the decompiled code uses:
// built from suppliers of the renderers factory and the media source factory; a builds the player.
package y5

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.MediaSource
import com.google.common.base.Supplier

class n_2(
    private val context: Context,
    private val renderersFactory: Supplier<out RenderersFactory>,
    private val mediaSourceFactory: Supplier<out MediaSource.Factory>,
) {
    fun a(): a0_2 {
        val sources = mediaSourceFactory.get()
        return a0_2(ExoPlayer.Builder(context, renderersFactory.get(), sources).build(), sources)
    }
}
