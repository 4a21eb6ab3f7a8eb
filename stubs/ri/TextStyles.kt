// ri.TextStyles: the stories kit's applying of a theme's text style (inner layer, not in the
// tree): the style's typeface, where the theme sets one.
package ri

import android.widget.TextView
import bj.UiTheme

object TextStyles {
    fun apply(view: TextView, style: UiTheme.TextStyle) {
        style.typeface?.let { view.typeface = it }
    }
}
