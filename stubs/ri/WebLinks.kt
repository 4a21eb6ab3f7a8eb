// ri.WebLinkManager, playStoreIntent, LinkHandlerImpl, OpenLinkEvent: the stories kit's opening of
// a page's links (inner layer, not in the tree). A web link opens in the kit's in-app browser
// (com.torsano.ui.link.LinkActivity, EXTRA_LINK_URL) or, asked for, in the device's browser; a store
// link opens the Play Store's page of the app; an in-app link is handed to the host through the
// link handler's events.
package ri

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import yi.WebLinkContext

class WebLinkManager(val context: Context) {
    fun openWebLink(url: String, linkContext: WebLinkContext, external: Boolean) {
        val intent = if (external) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            Intent().setClassName(context, "com.torsano.ui.link.LinkActivity").putExtra("EXTRA_LINK_URL", url)
        }
        context.startActivity(intent.putExtra("EXTRA_LINK_SOURCE", linkContext.source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object
}

fun WebLinkManager.Companion.playStoreIntent(context: Context, appId: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .also { if (it.resolveActivity(context.packageManager) == null) it.data = Uri.parse("https://play.google.com/store/apps/details?id=$appId") }

/** A page's in-app link, for the host to open. */
data class OpenLinkEvent(val url: String)

class LinkHandlerImpl {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
}
