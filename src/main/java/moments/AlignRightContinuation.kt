package moments

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.blaze.binding.MomentsBinding2
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * The right-aligned bottom components' layout, deferred to the holder's first layout pass: lays
 * the CTA out below the progress bar and shows or hides it, once.
 */
class AlignRightContinuation(
    private val binding: MomentsBinding2,
    private val holder: MomentsViewHolder,
    private val style: BlazeMomentsPlayerStyle,
    private val showCta: Boolean,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        val root = binding.rootView
        val set = ConstraintSet()
        set.clone(root)
        MomentsViewHolder.layoutCtaBelowProgress(holder, set, style, showCta)
        holder.setCtaVisibility(set, showCta)
        set.applyTo(root)
    }
}
