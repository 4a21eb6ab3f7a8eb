// nl.*: the stories kit's in-app browser's parts (inner layer, not in the tree), which LinkActivity
// takes in whole: its view model (the screen's events; sharing the page and opening it in the
// browser), the result callback of the file chooser, the loader (it loads the page given into the
// screen's web view and stops it on the screen's exit), the web client (a loaded page's title and
// address in the title bar, back and forward tinted by its history), and plain stand-ins for the
// link's tracking (the kit's analytics, not rebuilt) and the chrome client.
package nl

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.torsano.ui.link.LinkActivity
import datasource.StorytellerDatasourceManager
import logging.LoggingService

enum class LinkEvent { EXIT }

class LinkState

class LinkTracker

class FullScreenWebState

class UrlHelper

class Helper

data class ColorScheme(
    val primaryText: Int,
    val secondaryText: Int,
    val enabledTint: Int,
    val background: Int,
    val disabledTint: Int,
)

class LinkViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<LinkState>()
    val events = MutableLiveData<LinkEvent>()

    fun shareLink(activity: Activity, url: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(send, null))
    }

    fun openInBrowser(url: String) {
        getApplication<Application>().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

internal class ResultCallback(private val activity: LinkActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.fileChooserCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        activity.fileChooserCallback = null
    }
}

internal class DeferredServiceProvider(private val activity: LinkActivity) {
    fun get(): DeferredServiceProvider = this
}

internal class LinkLoader(
    val activity: LinkActivity,
    val urlHelper: UrlHelper,
    val datasourceManager: StorytellerDatasourceManager,
    val tracker: LinkTracker?,
    val loggingService: LoggingService,
    val webState: FullScreenWebState,
    val viewModel: LinkViewModel,
) {
    /** Loads the page [url] (none: nothing to load) into the screen's web view. */
    fun load(url: String?) {
        if (url.isNullOrEmpty()) return
        loggingService.log("LinkLoader: load, url = $url", "Storyteller")
        activity.binding.webView.loadUrl(url)
    }

    fun onEvent(event: LinkEvent) {
        if (event == LinkEvent.EXIT) activity.binding.webView.stopLoading()
    }
}

internal class WebChromeHandler(val activity: LinkActivity) : WebChromeClient()

internal class WebClientHandler(val activity: LinkActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        activity.binding.storytellerLinkTitle.text = view.title
        activity.binding.storytellerLinkSubTitle.text = url
        activity.updateNavButtons()
    }
}
