// ui.ItemStyleUpdater: the stories kit's styling of a list tile's layout (inner layer, not in the
// tree): the tile's texts take the primary text colour of its theme's palette for the list's style
// (white text on a dark palette, black on a light one, where the theme sets none).
package ui

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.children
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.customviews.StoryItemConstraintLayout

class ItemStyleUpdater(private val layout: StoryItemConstraintLayout) {
    fun applyStyle(style: StorytellerListViewStyle) {
        val palette = layout.uiTheme.resolve(layout.context, style).palette
        val colors = palette.builder.colors
        val text = if (palette.isNight) colors.white.primary ?: Color.WHITE else colors.black.primary ?: Color.BLACK
        layout.children.filterIsInstance<TextView>().forEach { it.setTextColor(text) }
    }
}
