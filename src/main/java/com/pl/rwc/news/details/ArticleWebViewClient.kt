/*
 * Keeps tapped links from opening inside the article WebView and shows the view once content has
 * loaded. Both URL-loading callbacks end in the string variant, which starts an ACTION_VIEW intent
 * and returns true, so the WebView never navigates by itself.
 */
package com.pl.rwc.news.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.pl.rwc.news.R

class ArticleWebViewClient(private val webView:WebView,
                           private val fragment: NewsDetailsFragment) : WebViewClient() {

    /**
     * Shows the WebView that the fragment kept INVISIBLE and hides its spinner; if the fragment
     * has no view, the spinner lookup is skipped.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.visibility = View.VISIBLE
        fragment.view?.findViewById<ProgressBar>(R.id.webViewLoading)?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        return shouldOverrideUrlLoading(view, url)
    }

    // Links are opened outside the WebView
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if(url == null) return true
        // If no installed app can handle the URL, the exception is ignored and the tap does
        // nothing.
        try {
            view
                ?.context
                ?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
        return true
    }
}
