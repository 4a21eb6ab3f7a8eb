package app.navigation2

import android.graphics.drawable.GradientDrawable
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2

/**
 * The players' view helpers: showing, hiding and fading their overlays, the press animation of
 * their buttons, and the time and layout conversions they share.
 */
object AnimationHelper {

    /** Shows [view] at once. */
    @JvmStatic
    fun show(view: View) {
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    /** Hides [view] at once; it takes no room while hidden. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.visibility = View.GONE
    }

    /**
     * Fades [view] in when [visible], else out, over [duration] ms; a view faded out ends
     * invisible, one faded in starts from its present alpha.
     */
    @JvmStatic
    @JvmOverloads
    fun fade(view: View, visible: Boolean, duration: Long, interpolator: Interpolator? = null) {
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        } else {
            view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
                .withEndAction { view.visibility = View.INVISIBLE }.start()
        }
    }

    /**
     * A button's press feedback: a short haptic tick, and the view scales to [scaleXY], then to
     * [scaleUpXY], then back to its size.
     */
    @JvmStatic
    @JvmOverloads
    fun animateAndVibrate(view: View, scaleXY: Float = 0.9f, scaleUpXY: Float = 1.1f) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        view.animate().cancel()
        view.animate().scaleX(scaleXY).scaleY(scaleXY).setDuration(PRESS_MS).withEndAction {
            view.animate().scaleX(scaleUpXY).scaleY(scaleUpXY).setDuration(PRESS_MS).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_MS).start()
            }.start()
        }.start()
    }

    /** Milliseconds as seconds. */
    @JvmStatic
    fun toSeconds(millis: Long): Double = millis / 1000.0

    /** True when [viewPager] is not being dragged or settling, so its pages may change now. */
    @JvmStatic
    fun isReady(viewPager: ViewPager2): Boolean = viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE

    /** [view] itself or its nearest ancestor whose id is [id], else null. */
    @JvmStatic
    fun findAncestorById(view: View, id: Int): View? {
        var current: View? = view
        while (current != null) {
            if (current.id == id) return current
            current = current.parent as? View
        }
        return null
    }

    /** Sets the bottom margin of [view] to [px] pixels. */
    @JvmStatic
    fun setBottomMargin(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = px
        view.layoutParams = params
    }

    /** Clears the image a recycled [imageView] showed. */
    @JvmStatic
    fun resetImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }

    /** Paints [view]'s background as a top-to-bottom gradient through [colors]. */
    @JvmStatic
    fun applyGradient(view: View, colors: List<Int>) {
        view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
    }

    private const val PRESS_MS = 80L
}

/** The players' call forms of AnimationHelper's members, as their view code imports them. */
fun View.animateAndVibrate() = AnimationHelper.animateAndVibrate(this)

fun View.hide() = AnimationHelper.hide(this)

fun View.findAncestorWithId(id: Int): View? = AnimationHelper.findAncestorById(this, id)

fun isPagerReady(viewPager: ViewPager2): Boolean = AnimationHelper.isReady(viewPager)

fun isPagerSettled(viewPager: ViewPager2): Boolean = AnimationHelper.isReady(viewPager)

/** The way a pager moves: to the next page or back to the previous one. */
enum class ScrollDirection { FORWARD, BACKWARD }

/** Moves [viewPager] one page in [direction], animated; it stays put at either end. */
fun scrollInDirection(viewPager: ViewPager2, direction: ScrollDirection) {
    val target = viewPager.currentItem + if (direction == ScrollDirection.FORWARD) 1 else -1
    val count = viewPager.adapter?.itemCount ?: 0
    if (target in 0 until count) viewPager.setCurrentItem(target, true)
}
