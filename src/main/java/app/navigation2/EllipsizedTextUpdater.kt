/*
 * Fits a label and a styled suffix into a TextView's content width, cutting the label and adding
 * "..." when both don't fit. It runs as a Runnable and reads the view's current width and padding
 * when it runs. The suffix gets its own size and color from spans placed after the two separating
 * spaces.
 */
package app.navigation2

import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

class EllipsizedTextUpdater(
    view: View,
    private val textView: TextView,
    private val text: String,
    private val suffix: String,
    private val colorRes: Int,
    private val sizeRes: Int,
) : Runnable {
    override fun run() {
        val paint = textView.paint
        var ellipsized = BidiFormatter.getInstance().unicodeWrap(text)
        val originalWidth = paint.measureText(ellipsized + "  " + suffix)
        // Before layout the width is zero, so the first character already overflows and the label
        // becomes just "...".
        val currentWidth = textView.width - textView.paddingStart - textView.paddingEnd
        if (originalWidth > currentWidth) {
            // Leaves label room: with 200px available, a 40px separator and suffix, and a 12px
            // ellipsis, 148px remain.
            val wantedWidth = currentWidth - paint.measureText("  $suffix") - paint.measureText("...")
            val chars = ellipsized.toCharArray()
            ellipsized = ""
            // Keep characters while their summed widths still fit before the ellipsis
            var totalWidth = 0f
            for (char in chars) {
                totalWidth += paint.measureText(char.toString())
                if (totalWidth > wantedWidth) break
                ellipsized += "$char"
            }
            ellipsized += "..."
        }
        val spannable = SpannableStringBuilder("$ellipsized  $suffix")
        val color = textView.context.getColor(colorRes)
        val dimension = textView.resources.getDimensionPixelSize(sizeRes)
        // Offsets skip the label and two spaces. A 6-character label covers 8 to 8 plus the suffix
        // length.
        spannable.setSpan(
            AbsoluteSizeSpan(dimension),
            ellipsized.length + 2,
            ellipsized.length + 2 + suffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            ellipsized.length + 2,
            ellipsized.length + 2 + suffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }
}
