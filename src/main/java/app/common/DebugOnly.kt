package app.common

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalContext
import app.dispatch.callComposable

/**
 * Draws [content] in the list item's scope only in a debuggable build (the More menu's debug rows,
 * app/ui/menu's MainMenuItemsContent). Called the lowered way: bits 1-3 of [changed] are the
 * scope's, passed on to the content.
 */
fun DebugOnly(scope: LazyItemScope, content: ComposableLambda, composer: Composer, changed: Int) {
    val context = callComposable(composer) { LocalContext.current }
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        content.invoke(scope, composer, changed and 0xe)
    }
}
