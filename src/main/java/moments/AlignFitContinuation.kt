package moments

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import app.blaze.binding.MomentsBinding2
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * The fitted bottom components' layout, deferred to the holder's first layout pass: a CTA that
 * already sits below the player pins the icons and body text to the player's bottom, else the
 * CTA goes below the progress bar; then it is shown or hidden, once.
 */
class AlignFitContinuation(
    private val binding: MomentsBinding2,
    private val ctaTopMargin: Int,
    private val spacing: Int,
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
        val playerContainer = binding.playerContainer
        val set = ConstraintSet()
        set.clone(root)
        if (binding.momentsCta.top >= playerContainer.bottom + ctaTopMargin) {
            set.connect(binding.momentsIconsContainer.id, BOTTOM, playerContainer.id, BOTTOM, spacing)
            set.connect(binding.momentsBodyTextViewShadingContainer.id, BOTTOM, playerContainer.id, BOTTOM, spacing)
            holder.setCtaHorizontalAlignment(set, style, playerContainer.id, END)
        } else {
            MomentsViewHolder.layoutCtaBelowProgress(holder, set, style, showCta)
        }
        holder.setCtaVisibility(set, showCta)
        set.applyTo(root)
    }
}
