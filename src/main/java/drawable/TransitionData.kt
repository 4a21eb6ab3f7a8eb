package drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import coil.size.Scale

/**
 * A crossfade from [start] (what the target showed; nothing when null) to [end] over
 * [durationMillis], started at once. With [fadeStart] false the start image stays fully drawn
 * under the incoming one instead of fading out.
 */
class TransitionData(
    val start: Drawable?,
    val end: Drawable?,
    val scale: Scale,
    val durationMillis: Int,
    val fadeStart: Boolean,
) : TransitionDrawable(arrayOf(start ?: ColorDrawable(Color.TRANSPARENT), end ?: ColorDrawable(Color.TRANSPARENT))) {
    init {
        isCrossFadeEnabled = fadeStart
        startTransition(durationMillis)
    }
}
