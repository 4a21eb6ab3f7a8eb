// app.tasks3.z0_2: compose-ui's Layout(content, modifier, measurePolicy) (LayoutKt), under the name
// the decompiled code uses: a(modifier, content, measurePolicy, composer, changed).
package app.tasks3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.callComposable

object z0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, content: Function2<Composer, Int, Any?>, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) =
        callComposable(composer) { Layout(content as @Composable () -> Unit, modifier, measurePolicy) }
}
