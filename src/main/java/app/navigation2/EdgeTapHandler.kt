package app.navigation2

import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.RouteBase

class EdgeTapHandler(
    private val view: View,
    private val reversed: Boolean,
    private val leftFraction: Float,
    private val onLeftTap: () -> Unit,
    private val rightFraction: Float,
    private val onRightTap: () -> Unit,
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        val viewWidth = view.width
        // The first matching branch wins, so when the two edge zones overlap, the left action
        // takes precedence. Reversed layouts skip the RouteBase.Y check. When it holds and the layout is
        // not reversed, the zones are mirrored: the right edge calls onLeftTap.
        when {
            reversed && event.x < viewWidth * leftFraction -> onLeftTap()
            reversed && event.x > viewWidth * (1 - rightFraction) -> onRightTap()
            RouteBase.Y(view) && !reversed && event.x > viewWidth * (1 - leftFraction) -> onLeftTap()
            RouteBase.Y(view) && !reversed && event.x < viewWidth * rightFraction  -> onRightTap()
            !RouteBase.Y(view) && event.x < viewWidth * leftFraction -> onLeftTap()
            !RouteBase.Y(view) && event.x > viewWidth * (1 - rightFraction) -> onRightTap()
        }
    }
}
