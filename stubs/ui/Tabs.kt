// ui.Tabs: material3's Tab (the text slot form), under the name the decompiled code calls it by
// (colours as packed Longs; the label is a lowered composable lambda of the composer and flags).
package ui

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dispatch.callComposable

object Tabs {
    @JvmStatic fun tab(
        selected: Boolean,
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        text: Function2<*, *, *>,
        selectedContentColor: Long,
        unselectedContentColor: Long,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val label = text as Function2<Composer, Int, Any?>
        callComposable(composer) {
            Tab(
                selected,
                onClick = { onClick.invoke() },
                modifier = modifier ?: Modifier,
                enabled = enabled,
                text = { label.invoke(currentComposer, 0) },
                selectedContentColor = Color(selectedContentColor.toULong()),
                unselectedContentColor = Color(unselectedContentColor.toULong()),
            )
        }
    }
}
