package tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Tabs {
    /**
     * A tab row's indicator of [width] dp centred under the tab at [position], as ComposeHelpers
     * underlines its pager's tab at its label's width.
     */
    @JvmStatic
    fun indicatorOffset(position: TabPosition, width: Float): Modifier =
        Modifier.fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = position.left + (position.width - width.dp) / 2)
            .width(width.dp)
}
