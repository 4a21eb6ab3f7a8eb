package images

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import app.dispatch.callComposable
import app.exclusive.ExclusiveLinkAction
import coil.compose.AsyncImage

/** The remote images of the exclusive content cards, in the lowered form their callers use. */
object RemoteImages {
    /**
     * The linked image at [url]: tapping it opens [url] in the browser when [openExternally], else
     * runs [action]. Bit 0 of [defaults] leaves [modifier] at its default. Its restart lambda is
     * [ExclusiveLinkAction].
     */
    @JvmStatic
    fun render(modifier: Modifier?, url: String, openExternally: Boolean, action: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(-1_337_905_127)
        val m = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
        callComposable(c) {
            val uriHandler = LocalUriHandler.current
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = m.clickable { if (openExternally) uriHandler.openUri(url) else action() },
            )
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            ExclusiveLinkAction(m, url, openExternally, action, changed, defaults).invoke(next, 0)
        }
    }
}
