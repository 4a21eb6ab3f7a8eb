package stepathlonkit

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import com.telvidor.main.stepathlon.StepathlonActivity

/**
 * The Stepathlon page's file requests: the page's callback waits on the activity until
 * fileChooserLauncher's result answers it, and the view model is told a file request opened.
 */
class StepathlonChromeClient(private val activity: StepathlonActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        activity.fileChooserCallback = filePathCallback
        @Suppress("UNCHECKED_CAST")
        (activity.fileChooserLauncher as ActivityResultLauncher<Intent>).launch(fileChooserParams.createIntent())
        activity.viewModel.setAction(FileAction(fileChooserParams.acceptTypes.toList()))
        return true
    }
}

/** The Stepathlon page's loading: its start and its end reach the view model. */
class StepathlonWebClient(private val activity: StepathlonActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        activity.viewModel.setAction(OnLoadingStateChange(true))
    }

    override fun onPageFinished(view: WebView, url: String) {
        activity.viewModel.setAction(OnLoadingStateChange(false))
    }
}
