/*
 * Holds a WebView's command stream, Compose loading and error flags, and a caller-supplied scope.
 * loadPage moves to Dispatchers.Main and collects commands for the view through
 * WebViewCommandCollector until its coroutine is cancelled, so it never returns normally.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

public class WebViewController constructor(
    public val coroutineScope: CoroutineScope,
) {
    /**
     * With no replay or buffer, a command emitted while nothing collects is dropped.
     */
    public val events: MutableSharedFlow<WebViewCommand> = MutableSharedFlow()

    public val loadingState: MutableState<Boolean> = mutableStateOf(false)

    public val errorState: MutableState<Boolean> = mutableStateOf(false)

    public suspend fun loadPage(view: WebView): Nothing {
        return withContext(Dispatchers.Main) {
            WebViewLoadCoroutine(this@WebViewController, view, variant = 1).invoke()
        }
    }

    private companion object {
        init {
            // An instance is created when the class is initialized and not kept.
            WebViewController(GlobalScope)
        }
    }
}
