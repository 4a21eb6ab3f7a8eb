package ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Sizes the text of each view to its original font, given as a share of the layout's height, so
 * that text keeps its proportion when the layout is scaled.
 */
class TextViewScaler(private val originalFonts: Map<View, Float>, private val height: Int) {
    operator fun invoke() {
        originalFonts.forEach { (view, share) ->
            (view as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, share * height)
        }
    }
}
