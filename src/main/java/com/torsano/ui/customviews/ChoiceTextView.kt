/*
 * Text view that shows a list of choices as formatted text and lets the user tap them. Setting
 * choices rebuilds the text through ChoiceFormatter, and a touch-up finds the ChoiceSpan under the
 * finger and reports selectable CategoryChoice values to choiceListener. It collapses to two lines
 * unless expanded, and tells ellipsisListener after layout whenever its ellipsized state changes.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import content.CategoryChoice
import ui.Choice
import ui.ChoiceFormatter
import ui.ChoiceListener
import ui.ChoiceSpan

internal class ChoiceTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    var choiceListener: ChoiceListener? = null
        set(value) {
            field = value
        }
    private val choiceFormatter = ChoiceFormatter()
    var choices: List<Choice> = emptyList()
        set(value) {
            field = value
            // The text is rebuilt on every assignment, and taps are handled only when the
            // formatted result is Spanned.
            text = choiceFormatter.format(value)
        }

    fun setExpanded(expanded: Boolean) {
        maxLines = if (expanded) Int.MAX_VALUE else 2
    }

    /**
     * Null until the first layout, so the listener is always invoked once after the first layout,
     * whatever the result.
     */
    private var ellipsized: Boolean? = null
    var ellipsisListener: ((Boolean) -> Unit)? = null
    private fun hasEllipsis(): Boolean {
        val layout = layout ?: return false
        val lines = layout.lineCount
        for (lineIndex in 0 until lines) {
            val ellipsisCount = layout.getEllipsisCount(lineIndex)
            if (ellipsisCount > 0) {
                return true
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (ellipsized != hasEllipsis()) {
            ellipsized = hasEllipsis()
            ellipsisListener?.invoke(hasEllipsis())
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> Unit

            MotionEvent.ACTION_UP -> {
                val tempText = text
                if (tempText !is Spanned) return true

                val targetX = event.x.toInt() - paddingStart
                val targetY = event.y.toInt() - paddingTop
                val line = layout.getLineForVertical(targetY)
                val targetOffset = this.layout.getOffsetForHorizontal(line, targetX.toFloat())

                // getEllipsisStart is relative to the line start, so a tap on hidden text past the
                // ellipsis is consumed without selecting anything; for example, a line starting at
                // 40 with ellipsis start 25 gives visibleEnd 65.
                val ellipsized = layout.getEllipsisStart(line)
                val visibleEnd = if (ellipsized != 0) layout.getLineStart(line) + ellipsized else tempText.length
                if (targetOffset >= visibleEnd) return true

                // A zero-width range returns every span covering that offset, and each matching
                // span notifies the listener; choices that are not selectable CategoryChoice
                // values are ignored.
                val links = tempText.getSpans(targetOffset, targetOffset, ChoiceSpan::class.java)

                links?.run {
                    forEach {
                        when (val choice = it.choice) {
                            is CategoryChoice -> {
                                if (choice.isSelectable) {
                                    choiceListener?.onChoiceSelected(choice)
                                }
                            }
                        }
                    }
                } ?: false
            }

            else -> {
                return false
            }
        }
        return true
    }
}
