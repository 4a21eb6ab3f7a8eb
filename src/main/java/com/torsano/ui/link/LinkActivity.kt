/*
 * Shows one link, taken from the "EXTRA_LINK_URL" extra, in an in-app web view with a toolbar and
 * a pop-up menu for back, forward, reload, share, open in browser and exit. onCreate first pulls
 * its dependencies from the component holder, then inflates the binding, wires the buttons,
 * configures the web view and theme colours, and finally hands the URL to the lazily built
 * LinkLoader. The back key and the exit button do not finish directly: they post LinkEvent.EXIT to
 * the view model's events. The event observer, attached only between onStart and onStop, finishes
 * the activity and passes each event on to the loader once the loader exists.
 */
package com.torsano.ui.link

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.h_2
import androidx.lifecycle.Observer
import bj.UiTheme.ActiveThemeState
import on.ThemeProvider
import oi.R
import om.LinkBinding
import ri.BaseActivity
import ri.TextStyles
import nl.*
import androidx.activity.result.contract.ActivityResultContracts
import di.ComponentHolder
import di.StorytellerComponent

internal class LinkActivity : BaseActivity(R.layout.activity_link) {

    companion object {}

    lateinit var binding: LinkBinding

    var tracker: LinkTracker? = null

    var dialog: AlertDialog? = null

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    internal val viewModel: LinkViewModel by viewModels()

    /**
     * Registered as a property initialiser so the launcher exists before the activity reaches
     * STARTED, which the activity result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    private val deferredService = lazy {
        DeferredServiceProvider(this).get()
    }

    private val stateObserver by lazy {
        object : Observer<LinkState> {

            override fun onChanged(it: LinkState) {
            }
        }
    }

    private val eventObserver by lazy {
        object : Observer<LinkEvent> {

            /**
             * EXIT calls finish() but does not return, so the loader still receives the EXIT event
             * afterwards.
             */
            override fun onChanged(it: LinkEvent) {

                if (it == LinkEvent.EXIT) {
                    finish()
                }

                // Checking isInitialized avoids building the loader just to deliver an event. If
                // onCreate finished early because the URL was missing, the loader never exists and
                // events are dropped.
                if (lazyLinkLoader.isInitialized()) {
                    lazyLinkLoader.value.onEvent(it)
                }
            }
        }
    }

    private val lazyWebState = lazy {
        FullScreenWebState()
    }

    /**
     * The loader captures tracker, datasourceManager and loggingService when it is first read, so
     * it must not be touched before onCreate assigns them. Its only first access is the load call
     * at the end of onCreate.
     */
    private val lazyLinkLoader = lazy {
        LinkLoader(
            this,
            lazyUrlHelper.value,
            datasourceManager,
            tracker,
            loggingService,
            lazyWebState.value,
            viewModel
        )
    }

    private val lazyUrlHelper = lazy {
        UrlHelper()
    }

    private val themeProvider by lazy {
        ThemeProvider().get()
    }

    private val lazyHelper = lazy {
        Helper()
    }

    /**
     * Picks the light or dark colour resources from the active theme's isDark flag. In both cases
     * background is the palette's accent colour; for example, a dark theme yields
     * dark_primary_text, dark_secondary_text, dark_tint_enabled and dark_tint_disabled.
     */
    private fun buildColorScheme(): ColorScheme {

        val activeTheme: ActiveThemeState = themeProvider.resolve(this)

        val isDark = activeTheme.isDark()

        val playbackButtonColor = activeTheme.palette().accentColor()

        if(!isDark) {
            return ColorScheme (
                primaryText = ContextCompat.getColor(
                    this, R.color.light_primary_text
                ),
                secondaryText = ContextCompat.getColor(
                    this, R.color.light_secondary_text
                ),
                enabledTint = ContextCompat.getColor(
                    this,
                    R.color.light_tint_enabled
                ),
                background = playbackButtonColor,
                disabledTint = ContextCompat.getColor(
                    this,
                    R.color.light_tint_disabled
                )
            )
        }else {
            return ColorScheme(
                primaryText = ContextCompat.getColor(this, R.color.dark_primary_text),
                secondaryText = ContextCompat.getColor(this, R.color.dark_secondary_text),
                enabledTint = ContextCompat.getColor(this, R.color.dark_tint_enabled),
                background = playbackButtonColor,
                disabledTint = ContextCompat.getColor(
                    this,
                    R.color.dark_tint_disabled
                )
            )
        }
    }

    private fun hideMoreMenu(){
        binding.storytellerDissmissArea.visibility = View.GONE
        binding.storytellerMoreMenu.visibility = View.GONE
    }

    /**
     * Recomputes the colour scheme and reads the web view's history on each call, so it reflects
     * the current page. It runs when the menu opens and after each back or forward press.
     */
    fun updateNavButtons() {

        val colorScheme = buildColorScheme()

        val canGoBack = binding.webView.canGoBack()
        val canGoForward = binding.webView.canGoForward()

        h_2.c(
            binding.forwardButton,
            if (canGoForward) colorScheme.enabledTint else colorScheme.disabledTint
        )

        h_2.c(
            binding.backButton,
            if(canGoBack) colorScheme.enabledTint else colorScheme.disabledTint
        )
    }

    // Back is routed through the view model's exit event instead of finishing directly.
    override fun onBackPressed() {
        // postValue hands the event over later on the main thread, and it only reaches the
        // observer while the activity is started.
        viewModel.events.postValue(LinkEvent.EXIT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The cast throws ClassCastException if the holder holds a different component type.
        val component = ComponentHolder.getComponent() as StorytellerComponent

        datasourceManager = component.datasourceManagerProvider.get()

        loggingService = component.loggingServiceProvider.get()

        tracker = component.trackerProvider.get()

        // Set before super.onCreate, together with the slide_in_right enter animation.
        overridePendingTransition(R.anim.slide_in_right, -1)

        super.onCreate(savedInstanceState)

        binding = LinkBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.moreButton.setOnClickListener {
            updateNavButtons()
            binding.storytellerDissmissArea.visibility = View.VISIBLE
            binding.storytellerMoreMenu.visibility = View.VISIBLE
        }

        binding.storytellerDissmissArea.setOnClickListener {
            hideMoreMenu()
        }

        binding.backButton.setOnClickListener {
            binding.webView.goBack()
            updateNavButtons()
        }

        binding.forwardButton.setOnClickListener {
            binding.webView.goForward()
            updateNavButtons()
        }

        binding.reloadButton.setOnClickListener {
            binding.webView.reload()
        }

        // A missing or empty URL closes the activity at once. The return skips web view setup and
        // the load, so the listeners attached above never matter.
        val linkUrl = intent.extras?.getString("EXTRA_LINK_URL")
        if (linkUrl.isNullOrEmpty()) {
            finish()
            return
        }

        // When no app can handle the share, the ActivityNotFoundException is logged rather than
        // crashing the activity.
        binding.shareButton.setOnClickListener {
            try {

                hideMoreMenu()

                viewModel.shareLink(this, binding.webView.url)
            }catch (t: ActivityNotFoundException){
                loggingService.error("Failed to find sharing app ", t, "Storyteller")
            }
        }

        binding.openInBrowserButton.setOnClickListener {
            try {

                // If the web view has no URL yet, nothing happens and the menu stays open.
                binding.webView.url?.let {
                    hideMoreMenu()
                    viewModel.openInBrowser(it)
                }

            }catch (t: ActivityNotFoundException){
                loggingService.error("Failed to find browsing app ", t, "Storyteller")
            }
        }

        binding.exitButton.setOnClickListener {
            viewModel.events.postValue(LinkEvent.EXIT)
        }

        binding.run {

            webView.let {

                it.webChromeClient = WebChromeHandler(this@LinkActivity)

                it.webViewClient = WebClientHandler(this@LinkActivity)

                // These settings are applied before the first load, so the initial page already
                // runs with JavaScript and DOM storage enabled.
                with(it.settings) {
                    javaScriptEnabled = true
                    allowContentAccess = true
                    allowFileAccess = true
                    databaseEnabled = true
                    domStorageEnabled = true
                    useWideViewPort = true
                    javaScriptCanOpenWindowsAutomatically = true

                }
            }

            // The theme is resolved again here for its text style, which buildColorScheme does not
            // expose.
            val activeTheme: ActiveThemeState = themeProvider.resolve(
                this@LinkActivity
            )

            val colorScheme = buildColorScheme()

            storytellerLinkTitle.apply {
                setTextColor(colorScheme.primaryText)
            }

            storytellerLinkSubTitle.apply {
                setTextColor(colorScheme.secondaryText)
            }

            shareButton.apply {
                setTextColor(colorScheme.primaryText)
            }

            openInBrowserButton.apply {
                setTextColor(colorScheme.primaryText)
            }

            topDivider.setBackgroundColor(colorScheme.background)

            storytellerMoreMenu.setBackgroundColor(colorScheme.background)

            storytellerLinkTitle.apply {
                TextStyles.apply(this, activeTheme.textStyle())
            }

            storytellerLinkSubTitle.apply {
                TextStyles.apply(this, activeTheme.textStyle())
            }

            h_2.c(exitButton, colorScheme.disabledTint)
            // Back and forward receive enabledTint here before any history exists;
            // updateNavButtons re-evaluates them from the web view when the menu is opened.
            h_2.c(backButton, colorScheme.enabledTint)
            h_2.c(forwardButton, colorScheme.enabledTint)
            h_2.c(reloadButton, colorScheme.enabledTint)

            h_2.c(moreButton, colorScheme.enabledTint)
        }

        // The load runs last, so the clients, settings and colours are already in place when the
        // first page starts.
        lazyLinkLoader.value.load(linkUrl)

    }

    override fun onDestroy() {
        // Dismissing any open dialog before destruction keeps it from outliving the activity's
        // window.
        dialog?.let {
            it.dismiss()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Both observers use this activity as lifecycle owner and are removed again in onStop, so
        // each start adds exactly one copy of each.
        viewModel.state.observe(this, stateObserver)
        viewModel.events.observe(this, eventObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.state.removeObserver(stateObserver)
        viewModel.events.removeObserver(eventObserver)
    }
}
