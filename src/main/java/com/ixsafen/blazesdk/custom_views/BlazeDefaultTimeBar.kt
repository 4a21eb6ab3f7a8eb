/*
 * Draws a seek bar for a media3 player and turns touches on it into scrub callbacks. The player
 * pushes duration and position in ms through the TimeBar setters, and onDraw maps position over
 * duration to an x between two insets of half the scrubber size. Touches map back through timeAt
 * to a time in ms, which goes to every listener. While a scrub is in progress, setPosition is
 * ignored so the player's updates cannot pull the scrubber away from the finger. Two Look objects
 * hold the playing and paused styling, isPaused picks the one that draws, and each style setter
 * changes one look and redraws.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The players' seek bar: a rounded bar, played up to the position, with a scrubber (a dot or the
 * style's thumb image) that the user drags to seek. Its bar and scrubber have one look while the
 * video plays and another while it is paused ([isPaused]).
 */
class BlazeDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), TimeBar {

    /** Told when the user starts, moves and ends a scrub. */
    val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()

    /** Whether the paused look applies; the playing look applies otherwise. */
    var isPaused: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both looks start with the same values: a white scrubber and played bar, a translucent white
     * unplayed bar, a 3dp bar, a 12dp scrubber and a 2dp corner radius. They differ only after the
     * setters below change one of them.
     */
    private val playing = Look(Color.WHITE, Color.WHITE, 0x66FFFFFF, dp(3), dp(12), dp(2))
    private val paused = Look(Color.WHITE, Color.WHITE, 0x66FFFFFF, dp(3), dp(12), dp(2))
    /**
     * One paint is shared by every shape, so its color is set right before each draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The rect is reused on every frame so that onDraw allocates nothing.
     */
    private val rect = RectF()
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    private var keyTimeIncrement = 0L
    private var keyCountIncrement = DEFAULT_KEY_COUNT
    /**
     * This is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is true,
     * setPosition is blocked and the scrubber is drawn even when its look hides it.
     */
    private var scrubbing = false

    init {
        isFocusable = true
    }

    /**
     * barWidth and timeAt read this on each call, so the paused look's scrubber size also shifts
     * where a touch lands.
     */
    private val look get() = if (isPaused) paused else playing

    /**
     * A setter for the look that is not showing takes effect when isPaused next switches to it.
     */
    fun setScrubberPlayingColor(color: Int) = update { playing.scrubberColor = color }
    fun setScrubberPausedColor(color: Int) = update { paused.scrubberColor = color }
    fun setPlayedPaintPlayingColor(color: Int) = update { playing.playedColor = color }
    fun setPlayedPaintPausedColor(color: Int) = update { paused.playedColor = color }
    fun setUnplayedPlayingColor(color: Int) = update { playing.unplayedColor = color }
    fun setUnplayedPausedColor(color: Int) = update { paused.unplayedColor = color }
    fun setBarPlayingHeight(px: Int) = update { playing.barHeight = px }
    fun setBarPausedHeight(px: Int) = update { paused.barHeight = px }
    fun setScrubberPlayingSize(px: Int) = update { playing.scrubberSize = px }
    fun setScrubberPausedSize(px: Int) = update { paused.scrubberSize = px }
    fun setSeekbarPlayingCornerRadius(px: Int) = update { playing.cornerRadius = px }
    fun setSeekbarPausedCornerRadius(px: Int) = update { paused.cornerRadius = px }
    fun setPlayingScrubberIsVisible(visible: Boolean) = update { playing.scrubberVisible = visible }
    fun setPausedScrubberIsVisible(visible: Boolean) = update { paused.scrubberVisible = visible }
    fun setPlayingSeekbarIsVisible(visible: Boolean) = update { playing.barVisible = visible }
    fun setPausedSeekbarIsVisible(visible: Boolean) = update { paused.barVisible = visible }
    fun setPlayingThumbImage(resId: Int) = update { playing.thumb = ContextCompat.getDrawable(context, resId) }
    fun setPausedThumbImage(resId: Int) = update { paused.thumb = ContextCompat.getDrawable(context, resId) }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {
        keyTimeIncrement = time
    }

    override fun setKeyCountIncrement(count: Int) {
        keyCountIncrement = count
    }

    /** The played position, in ms; ignored while the user scrubs. */
    override fun setPosition(position: Long) {
        // Player updates are dropped mid-scrub so the scrubber stays under the finger, and an
        // unchanged value skips the redraw.
        if (scrubbing || this.position == position) return
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
    }

    /** The video's length, in ms; zero or less leaves the bar unplayed. */
    override fun setDuration(duration: Long) {
        if (this.duration == duration) return
        this.duration = duration
        invalidate()
    }

    // One pixel of the bar's width at most, so the position moves smoothly.
    override fun getPreferredUpdateDelay(): Long {
        // For example, a 60000 ms video on a bar 600 px wide gives 100 ms between updates. A bar
        // that is not laid out, or an unknown duration, gives the largest possible delay.
        val width = barWidth()
        return if (width <= 0 || duration <= 0) Long.MAX_VALUE else duration / width
    }

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        // The look is read once so every part of one frame uses the same look even if isPaused
        // changes.
        val look = look
        val centerY = height / 2f
        // Insetting by half the scrubber keeps it inside the view at either end. For example, with
        // a width of 300, no padding and a scrubber of 12, the bar runs from 6 to 294, and half
        // played puts playedX at 150.
        val left = paddingLeft + look.scrubberSize / 2f
        val right = width - paddingRight - look.scrubberSize / 2f
        val playedX = left + (right - left) * fraction()
        if (look.barVisible) {
            val half = look.barHeight / 2f
            val radius = look.cornerRadius.toFloat()
            rect.set(left, centerY - half, right, centerY + half)
            paint.color = look.unplayedColor
            canvas.drawRoundRect(rect, radius, radius, paint)
            // Only the right edge moves, so the played part is drawn over the unplayed part from
            // the same left edge and with the same corners.
            rect.right = playedX
            paint.color = look.playedColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        // During a scrub, the scrubber shows even if the look hides it, so the user sees where
        // they drag.
        if (look.scrubberVisible || scrubbing) {
            val half = look.scrubberSize / 2
            val thumb = look.thumb
            if (thumb != null) {
                // The thumb gets a square of the scrubber's size centred on the played position.
                thumb.setBounds(playedX.toInt() - half, centerY.toInt() - half, playedX.toInt() + half, centerY.toInt() + half)
                thumb.draw(canvas)
            } else {
                paint.color = look.scrubberColor
                canvas.drawCircle(playedX, centerY, half.toFloat(), paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // No touch is handled until a duration is known, and returning false leaves the event to
        // other views.
        if (!isEnabled || duration <= 0) return false
        val time = timeAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                scrubbing = true
                // The field is set directly because setPosition would now ignore it.
                position = time
                listeners.forEach { it.onScrubStart(this, time) }
            }
            // Moves count only after a down on this view started a scrub.
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                position = time
                listeners.forEach { it.onScrubMove(this, time) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubbing = false
                parent?.requestDisallowInterceptTouchEvent(false)
                val canceled = event.actionMasked == MotionEvent.ACTION_CANCEL
                // The stop reports the last position set by the down or a move, not a time from
                // the up event's own x.
                listeners.forEach { it.onScrubStop(this, position, canceled) }
            }
            else -> return false
        }
        invalidate()
        return true
    }

    /** Lays the bar out again in these bounds and redraws it in the current look. */
    fun d(left: Int, top: Int, right: Int, bottom: Int) = update { layout(left, top, right, bottom) }

    /**
     * The position is clamped, so a value past the end pins to 1. For example, 90000 over 60000
     * gives 1, and a negative value gives 0.
     */
    private fun fraction(): Float =
        if (duration <= 0) 0f else (position.coerceIn(0L, duration).toFloat() / duration)

    /**
     * The scrubber size is subtracted to match the left and right ends that onDraw uses.
     */
    private fun barWidth(): Int = width - paddingLeft - paddingRight - look.scrubberSize

    /**
     * This is the inverse of onDraw's mapping. With a width of 300, no padding and a scrubber of
     * 12, barWidth is 288 and left is 6, so x = 150 gives 144/288 = 0.5, which is 30000 ms of
     * 60000. An x outside the bar clamps to 0 or to the duration.
     */
    private fun timeAt(x: Float): Long {
        val width = barWidth()
        if (width <= 0) return 0L
        val left = paddingLeft + look.scrubberSize / 2f
        return (((x - left) / width).coerceIn(0f, 1f) * duration).toLong()
    }

    private inline fun update(change: () -> Unit) {
        change()
        invalidate()
    }

    /**
     * Converts dp to pixels with the screen density, truncating toward zero.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private class Look(
        var scrubberColor: Int,
        var playedColor: Int,
        var unplayedColor: Int,
        var barHeight: Int,
        var scrubberSize: Int,
        var cornerRadius: Int,
        var scrubberVisible: Boolean = true,
        var barVisible: Boolean = true,
        var thumb: Drawable? = null,
    )

    private companion object {
        // The starting value of keyCountIncrement.
        const val DEFAULT_KEY_COUNT = 20
    }

    /** Lays the bar out again within these bounds and draws it in its present (playing or paused) look. */
    fun updateBounds(left: Int, top: Int, right: Int, bottom: Int) {
        layout(left, top, right, bottom)
        invalidate()
    }
}
