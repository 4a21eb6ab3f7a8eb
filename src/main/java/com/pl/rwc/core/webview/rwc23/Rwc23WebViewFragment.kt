/*
 * Shows a rugby web page in a WebView, using the URL passed in the fragment arguments, and leaves
 * loading and reloading to a WebViewPresenter. The presenter calls back through WebViewView:
 * onUrlChanged sends each visited URL to the tracker, onTeamSelected and setTeamPagePending store
 * a team id and a flag, and showContent switches between the page and the error view. The back
 * button and the back key read that shared teamId and pendingLoad state, so a pending team page
 * opens before the screen is left. The binding lives from onCreateView to onDestroyView, and each
 * use checks it for null.
 */
package com.pl.rwc.core.webview.rwc23

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.indexOfText
import ga.FragmentRwc23WebViewBinding
import gc.WebViewPresenter
import gc.WebViewView
import java.util.Locale
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.b0.LocaleHelper
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import tracking.OnboardingTracker

class Rwc23WebViewFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    WebViewView {
    /**
     * Computed once, on first read. A missing key gives an empty string. Otherwise the webview
     * flag is added unless "?webview=true" is already there, so "…/teams" becomes
     * "…/teams?webview=true" and "…/stats?a=1" becomes "…/stats?a=1&webview=true".
     */
    private val initialUrl by lazy {
        val isSponsor = arguments?.containsKey("key_web_view_url") ?: false
        val url = if(isSponsor) arguments?.getString("key_web_view_url") else ""

        if (!isSponsor)
            ""
        else if (url != null && url.contains("?webview=true"))
            url
        else {
            if (url?.contains("?") == true) "$url&webview=true" else "$url?webview=true"
        }
    }

    // Reports visited sections, teams and players to the tracker.
    private fun checkUrl(url: String) {
        // requireActivity throws when the fragment is detached, so URLs that arrive then are
        // dropped.
        if (activity == null) return
        // The checks are independent, so one URL can report several sections.
        if (url.contains("fantasy"))
            tracker.trackSection(OnboardingTracker.Section.FANTASY, requireActivity())
        if (url.contains("https://www.rugbyworldcup.com/2023/match-officials"))
            tracker.trackSection(OnboardingTracker.Section.OFFICIALS, requireActivity())
        if (url.contains("predictor"))
            tracker.trackSection(OnboardingTracker.Section.PREDICTOR, requireActivity())
        if (url.contains("https://www.rugbyworldcup.com/2023/app-embed/stats?webview=true"))
            tracker.trackSection(OnboardingTracker.Section.STATS, requireActivity())
        if (url.contains("app-embed/teams")) {
            // Keeps only the digits from the match onward, so
            // "…/app-embed/teams/12-webview/?webview=true" gives "12". Digits anywhere later in
            // the URL are joined onto it too.
            val start = url.indexOfText("app-embed/teams", false)

            val end = url.length
            val newUrl = url.substring(start, end).filter { it.isDigit() }
            tracker.trackTeam(newUrl, requireActivity())
        }

        if (url.contains("/player/")) {
            // Same digit extraction as for teams: "…/player/345" gives "345".
            val start = url.indexOfText("/player/", false)
            val end = url.length
            val newUrl = url.substring(start, end).filter { it.isDigit() }
            tracker.trackPlayer(newUrl, requireActivity())
        }
    }
    override fun onUrlChanged(url: String?) {
        url?.let {
            checkUrl(it)
        }
    }

    /**
     * Must be set before the presenter reports a URL, because lateinit throws if it is read unset.
     */
    lateinit var tracker: OnboardingTracker

    lateinit var presenter: WebViewPresenter
    private var binding: FragmentRwc23WebViewBinding? = null
    /**
     * Set by onTeamSelected and cleared by loadTeamPage once the team page has been opened.
     */
    private var teamId = ""
    private var pendingLoad = false
    private fun bindViews(binding: FragmentRwc23WebViewBinding?) {
        setLoading(true)
        binding?.let {
            it.backButton.setOnClickListener(::handleClick)
            it.title.text = "RWC 2023"
            // Back release opens the pending team page; back press walks the web history.
            it.webView.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                    // The release is always consumed while there is history, but it opens the team
                    // page only when one is pending. The press itself is handled by the branch
                    // below.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && it.webView.canGoBack()) {
                        if (pendingLoad) loadTeamPage()
                        return true
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && it.webView.canGoBack()) {
                        it.webView.goBack()
                        return true
                    }
                    // With no web history, back falls through to the activity.
                    return false
                }
            })
        }
    }


    /**
     * Also called with false from onResume when there is no URL to load.
     */
    override fun showContent(isLoaded: Boolean) {
        setLoading(false)
        binding?.apply {
            if (isLoaded) {
                error.hide()
                webView.show()
            } else {
                error.show()
                webView.hide()
            }
        }
    }
    override fun onTeamSelected(teamId: String) {
        this.teamId = teamId
    }

    override fun setTeamPagePending(pending: Boolean) {
        pendingLoad = pending
    }


    fun setLoading(loading: Boolean) {

    }

    override fun onRefresh() {
        binding?.webView?.let { presenter.reload(it) }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRwc23WebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // After the binding is cleared, callbacks that use it do nothing.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.let {
            // Runs on every resume, so the start URL is requested again each time the screen comes
            // back.
            if (initialUrl.isNotEmpty())
                presenter.loadUrl(it, initialUrl)
            else
                showContent(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindViews(it) }
    }

    private fun handleClick(view: View) {
        loadTeamPage()
    }

    // Opens the pending team page, or leaves the screen when none is pending.
    private fun loadTeamPage() {
        // Set through setTeamPagePending; while false, the back button leaves the screen.
        if (pendingLoad) {
            binding?.webView?.let {
                // For teamId "12" and language "en", this loads
                // "…/teams/12-webview/?webview=true&lang=en". The state is then cleared, so the
                // next back leaves the screen.
                it.loadUrl(
                    String.format(
                        "https://www.rugbyworldcup.com/2023/app-embed/teams/%s-webview/?webview=true&lang=%s",
                        teamId, LocaleHelper.wrap(Locale.getDefault()).language
                    )
                )
                teamId = ""
                pendingLoad = false
            }
        } else
            requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object
}
