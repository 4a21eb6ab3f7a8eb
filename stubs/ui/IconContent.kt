// ui.IconContent: material3's tab row body (TabRowImpl, private in androidx.compose.material3 1.3),
// under the name its decompiled restart lambda ui.IconContentLambda calls. It is reached through
// PrimaryTabRow, which hands these arguments on unchanged (its selected index only feeds the default
// indicator, which the given one replaces). Colours come packed; content comes as the runtime's
// composable lambdas.
package ui

import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dispatch.callComposable

object IconContent {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun content(
        modifier: Modifier,
        containerColor: Long,
        contentColor: Long,
        indicator: Any,
        divider: Any,
        tabs: Any,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        PrimaryTabRow(
            0,
            modifier,
            Color(containerColor.toULong()),
            Color(contentColor.toULong()),
            indicator as @Composable TabIndicatorScope.() -> Unit,
            divider as @Composable () -> Unit,
            tabs as @Composable () -> Unit,
        )
    }
}
