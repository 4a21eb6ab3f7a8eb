/*
 * A ConstraintLayout that inflates ProgressLayoutBinding into itself and exposes its
 * progressIndicator for reading and setting story progress. setProgressBarColors styles the
 * indicator from an optional player style, and updateProgress moves it. The two can be called in
 * either order because they set separate indicator properties.
 */
package app.ui.storyprogress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.blaze.binding.ProgressLayoutBinding
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import shapes.ViewShapes
import kotlin.math.roundToInt

class StoryProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this view during
     * construction.
     */
    val binding: ProgressLayoutBinding =
        ProgressLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun getProgress(): Int
    {
        return binding.progressIndicator.progress
    }

    /**
     * A max of zero or less keeps the previous maximum, while index is always applied; for
     * example, updateProgress(3, 0) after updateProgress(1, 10) shows 3 out of 10.
     */
    fun updateProgress(index: Long, max: Long)
    {
        if (max > 0)
        {
            binding.progressIndicator.max = max.toInt()
        }

        binding.progressIndicator.progress = index.toInt()
    }


    /**
     * A null style gives a white indicator on a gray background.
     */
    fun setProgressBarColors(style: BlazeStoryPlayerProgressBarStyle?)
    {
        binding.progressIndicator.setIndicatorColor(
            style?.progressColor ?: Color.WHITE
        )

        // The corner radius is 16dp in pixels; at density 2.0 that is 32F, and the track below
        // uses the same radius rounded to an Int.
        val backgroundDrawable =
            ViewShapes.drawBorderShape(style?.backgroundColor ?: Color.GRAY, 0,
                binding.progressIndicator.context.resources.displayMetrics.density * 16F)

        binding.progressIndicator.background = backgroundDrawable
        binding.progressIndicator.trackCornerRadius =
            (binding.progressIndicator.context.resources.displayMetrics.density * 16F).roundToInt()
        // The track is 4dp thick; at density 2.75 that is 11 pixels.
        binding.progressIndicator.trackThickness =
            (binding.progressIndicator.context.resources.displayMetrics.density * 4F).roundToInt()
    }

    companion object

}
