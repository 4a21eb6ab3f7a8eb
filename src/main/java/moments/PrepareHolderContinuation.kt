package moments

import android.view.View
import app.interactionlayout.InteractionBounds

/**
 * Positions the interaction container from its bounds once it has been measured, once.
 */
class PrepareHolderContinuation(
    private val holder: MomentsViewHolder,
    private val bounds: InteractionBounds,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        MomentsViewHolder.positionInteractionContainer(holder, bounds)
    }
}
