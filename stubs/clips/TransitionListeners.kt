// clips.TransitionDuration, EnterTransitionListener, ExitTransitionListener: the clip player's
// shared-element transition length and listeners (stories kit, inner layer, not in the tree). The
// entered player starts its postponed enter transition; an ended exit finishes the activity
// without its own animation.
package clips

import android.app.Activity
import android.content.Context
import android.transition.Transition
import androidx.fragment.app.FragmentActivity

class TransitionDuration(context: Context) {
    val millis: Long = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
}

open class SimpleTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}

class EnterTransitionListener(private val activity: FragmentActivity) : SimpleTransitionListener() {
    override fun onTransitionEnd(transition: Transition) {
        activity.supportStartPostponedEnterTransition()
    }
}

class ExitTransitionListener(private val activity: Activity) : SimpleTransitionListener() {
    override fun onTransitionEnd(transition: Transition) {
        if (!activity.isFinishing) activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
