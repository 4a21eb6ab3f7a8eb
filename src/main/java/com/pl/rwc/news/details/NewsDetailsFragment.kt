/*
 * Shows one news article. onViewCreated styles the header from the theme index in the arguments,
 * hides and configures the WebView, then asks the presenter to load the article by id. The
 * presenter answers through showArticle, which tracks the article once per fragment instance, maps
 * it to a UI model by theme, and binds the text, HTML, thumbnail and share data. The share menu
 * item reads the stored share data, so sharing before an article has been bound does nothing.
 * onDestroyView unloads the presenter and tears down the WebView.
 */
package com.pl.rwc.news.details

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.GlideApp
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.model.NewsArticle
import com.pl.rwc.core.extensions.bind
import com.pl.rwc.core.extensions.loadInto
import com.pl.rwc.core.extensions.setupToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.core.images.ImagePreloader
import com.pl.rwc.core.strings.R as StringsR
import com.pl.rwc.core.theme.R as ThemeR
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.news.R

import javax.inject.Inject

class NewsDetailsFragment : BaseFragment(), NewsDetailsView {

    @Inject
    lateinit var presenter: NewsDetailsPresenter

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var dateUtils: TimeFormatter

    @Inject
    lateinit var imageLoader: ImagePreloader

    /**
     * Set by bindArticle and null until the first article is bound; while it is null, shareArticle
     * sends nothing.
     */
    private var shareData: ShareData? = null

    /**
     * Guards analytics so that later showArticle calls on this instance track nothing further.
     */
    private var tracked = false

    override fun showArticle(article: NewsArticle) {

        if(!tracked) {
            tracker.trackArticle(article, requireContext())
            tracked = true
        }

        // NEWS builds the model with the injected time formatter and COUNTRY with the context; the
        // when covers both themes.
        val articleUi = when(getArticleTheme()) {
            ArticleTheme.NEWS -> ArticleUiModel.from(article, dateUtils)

            ArticleTheme.COUNTRY -> ArticleUiModel.from(article, requireContext())
        }

        bindArticle(articleUi)
    }

    private fun bindArticle(article: ArticleUiModel) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = article.category
        requireView().findViewById<Toolbar>(R.id.toolbar).show()
        requireView().findViewById<TextView>(R.id.tvTitle).text = article.title
        requireView().findViewById<TextView>(R.id.tvDescription).bind(article.description)
        requireView().findViewById<TextView>(R.id.tvSubtitle).bind(article.subtitle)
        requireView().findViewById<TextView>(R.id.tvDate).bind(article.date)
        loadHtml(article.html)
        // The thumbnail image and the separator are always shown one at a time: the separator
        // fills the space when there is no thumbnail URL.
        if (article.thumbnail != "") {
            loadThumbnail(article.thumbnail)
            requireView().findViewById<ImageView>(R.id.imgThumbnail).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separator).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgThumbnail).visibility = View.GONE
            requireView().findViewById<View>(R.id.separator).visibility = View.VISIBLE
        }
        // Stored after binding, so sharing always uses the last article shown.
        shareData = ShareData(article.id, article.title, article.url)
    }

    /**
     * The arguments hold the enum ordinal under article_theme, and a missing key reads as 0, the
     * first declared constant; an ordinal outside the enum's range throws. Without any arguments,
     * NEWS is used.
     */
    private fun getArticleTheme() : ArticleTheme {
        val args = arguments
        return if(args != null) {
            ArticleTheme.values()[args.getInt("article_theme")]
        } else {
            ArticleTheme.NEWS
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(CoreR.menu.article_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // shareArticle returns true even when there is nothing to share, so the tap always
            // counts as consumed.
            CoreR.id.share -> shareArticle()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_article, container, false)
    }

    /**
     * Detaches the presenter, then clears the history and destroys the WebView, which cannot be
     * used again; the next onCreateView inflates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unload()
        requireView().findViewById<WebView>(R.id.webView).clearHistory()
        requireView().findViewById<WebView>(R.id.webView).destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))
        // Without this call onCreateOptionsMenu is not invoked, and the share item never appears.
        setHasOptionsMenu(true)
        // With the collapsing title turned off, the toolbar's own title, set from the article
        // category, is the one shown.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).isTitleEnabled = false
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).show()
        when(getArticleTheme()) {
            ArticleTheme.NEWS -> {
                applyBackground(R.drawable.background_news, ThemeR.color.deep_violet)
            }
            ArticleTheme.COUNTRY -> {
                applyBackground(R.drawable.background_article_country, ThemeR.color.cherry_red)
            }
        }

        // Kept hidden until the article HTML has finished loading
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView.visibility = View.INVISIBLE
        // The client makes this view visible and hides the spinner when the page finishes, and
        // sends tapped links to external apps.
        webView.webViewClient = ArticleWebViewClient(
            webView,
            this
        )
        val webSettings = webView.settings
        // The article HTML runs with JavaScript on, and compatibility mode lets some insecure
        // resources load inside a secure page.
        webSettings.javaScriptEnabled = true

        webSettings.setAppCacheEnabled(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A missing article_id reads as 0; with no arguments at all, nothing is loaded and the
        // WebView stays hidden.
        val args = arguments
        if(args != null) {
            presenter.loadArticle(args.getLong("article_id"))
        }
    }

    /**
     * Uses one theme colour for both the status-bar scrim and the app bar, then loads the pattern
     * drawable into imgPattern.
     */
    private fun applyBackground(drawableId:Int, colorId:Int) {
        val background = ContextCompat.getColor(requireContext(), colorId)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).setStatusBarScrim(
            ColorDrawable(
                background
            )
        )
        requireView().findViewById<AppBarLayout>(R.id.appbar)
            .setBackgroundColor(background)

        GlideApp.with(requireContext())
            .load(drawableId)
            .loadInto(requireView().findViewById(R.id.imgPattern))
    }

    /**
     * Sends the title as the subject and the URL as the text through a chooser.
     */
    private fun shareArticle() : Boolean {
        shareData?.let {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, it.title)
                putExtra(Intent.EXTRA_TEXT, it.url)
            }

            val shareIntent = Intent.createChooser(sendIntent, context?.getString(StringsR.string.rwcShare))
            startActivity(shareIntent)
        }
        return true
    }
    private fun loadHtml(html: String) {
        // The fragment HTML is wrapped in html tags; loadDataWithBaseURL is given an explicit utf-8
        // encoding so non-ASCII text is decoded correctly.
        val htmlBody = "<html>$html</html>"
        // With a null base URL, relative links in the HTML have no base to resolve against.
        requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, htmlBody, "text/html", "utf-8", null)
    }

    /**
     * Glide loads the URL into the image view asynchronously; bindArticle makes the view visible
     * right after this call.
     */
    private fun loadThumbnail(thumbnail: String) {
        GlideApp.with(requireContext())
            .load(thumbnail)
            .into(requireView().findViewById<ImageView>(R.id.imgThumbnail))
    }

    companion object {
        private data class ShareData(val id: Long, val title:String, val url: String)
    }

}
