// nm.ElementTransition, nm.TransitionKind, nm.TransitionListener: the story player's
// shared-element transition, its direction and its enter listener (stories kit, inner layer, not
// in the tree): the clip player's transition.ClipSharedElementTransition and TransitionDirection,
// under the names the player uses; swiping between stories waits for the enter transition, after
// which the drag gesture and the swipes run.
package nm

import android.transition.Transition
import clips.SimpleTransitionListener
import om.StoryPagerBinding
import vl.GestureHandler
import vl.PagerHandler

typealias ElementTransition = transition.ClipSharedElementTransition

typealias TransitionKind = transition.TransitionDirection

/** Swiping between stories waits for the enter transition; after it, gestures and swipes run. */
class TransitionListener(
    private val binding: StoryPagerBinding,
    private val gestureHandler: GestureHandler,
    private val pagerHandler: PagerHandler,
) : SimpleTransitionListener() {
    override fun onTransitionStart(transition: Transition) {
        binding.storytellerStoryPager.isUserInputEnabled = false
    }

    override fun onTransitionEnd(transition: Transition) {
        gestureHandler()
        pagerHandler()
    }
}

