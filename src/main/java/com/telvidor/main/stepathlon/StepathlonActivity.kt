/*
 * Hosts a web page in a full-screen WebView with JavaScript and DOM storage enabled, and links it
 * to native code. On creation it registers result launchers and builds the WebView with
 * StepathlonChromeClient and StepathlonWebClient. It then collects StepathlonViewModel's effects
 * so it can load the page address from remote config, and sends RemoteConfigDataUpdated to trigger
 * that load. Picked files go back to the page and, as a FileAction, to the view model.
 * sendEventToWeb pushes data into the page as DOM events, and id token updates are collected
 * together with the dark mode setting.
 */
package com.telvidor.main.stepathlon

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.d0_2
import androidx.lifecycle.lifecycleScope
import app.localization.LocalizedBaseActivity
import auth.AuthRepository
import com.google.gson.Gson
import com.zenledor.SpikeConnection
import config.Environment
import datastore.PreferencesStore
import injection.ComponentProvider
import flow.ChannelKt
import kotlinx.coroutines.launch
import ll.s_2
import session.SessionStore
import settings2.EnvironmentRepo
import settings2.SettingsStore
import stepathloneffects.StepathlonEffect
import stepathlonkit.IdTokenCollector
import stepathlonkit.FileAction
import stepathlonkit.RemoteConfigDataUpdated
import stepathlonkit.StepathlonChromeClient
import stepathlonkit.StepathlonWebClient
import stepathlonkit.WebEvent
import usecase.UseCase

class StepathlonActivity : LocalizedBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        /** The remote config's key of the Stepathlon page's address. */
        const val PAGE_URL_KEY = "stepathlonUrl"
    }

    /**
     * Wraps the default factory with SessionStore.viewModelFactory; viewModels() below gets
     * StepathlonViewModel through this getter.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SessionStore.viewModelFactory(this, super.defaultViewModelProviderFactory)

    val viewModel: StepathlonViewModel by viewModels()

    /**
     * Pending callback of a web file chooser; it is cleared after one result so it is called at
     * most once.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Null until onCreate builds the view; callers use safe calls, so a call made before that does
     * nothing.
     */
    var webView: WebView? = null

    /**
     * The injector fills these lateinit fields when the context becomes available, which happens
     * during onCreate before its body uses them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesStore: PreferencesStore
    lateinit var preferenceStore: SettingsStore
    lateinit var getIdTokenUseCase: UseCase
    lateinit var sessionStore: AuthRepository
    lateinit var getEnvironmentUseCase: EnvironmentRepo

    init {
        // The application must implement ComponentProvider and its component must be a
        // StepathlonActivityInjector, otherwise this cast throws when the activity is created.
        addOnContextAvailableListener {
            ((application as ComponentProvider).generatedComponent() as StepathlonActivityInjector)
                .injectStepathlonActivity(this)
        }
    }

    /**
     * Serializes data with Gson and places it as detail.data of a DOM CustomEvent named by the
     * event. For example, a map of a to 1 gives window.dispatchEvent(new CustomEvent('name', {
     * detail: { data: {"a":1} } })). The script runs on the UI thread because WebView must be used
     * there, and its result is ignored.
     */
    fun sendEventToWeb(event: WebEvent, data: Any?) {
        val dataString = Gson().toJson(data)
        val detailString = if (dataString != null) {
            "{ detail: { data: $dataString } }"
        } else {
            "{}"
        }
        val customEventString =
            "window.dispatchEvent(new CustomEvent('${event.eventName}', $detailString));".trim()
        runOnUiThread {
            webView?.evaluateJavascript(customEventString, null)
        }
    }

    var spikeConnection: SpikeConnection? = null

    lateinit var readAuthorizationLauncher: ActivityResultLauncher<*>
    lateinit var fileChooserLauncher: ActivityResultLauncher<*>

    /**
     * Creates the connection only while the field is null, so once per activity. Prod uses one set
     * of app id, token and webhook address, and every other environment uses the second set. The
     * connection is stored on the given activity, not on this.
     */
    suspend fun createSpikeConnection(context: StepathlonActivity, userId: String) {
        if (context.spikeConnection == null) {
            context.spikeConnection = when (context.getEnvironmentUseCase.getEnvironment()) {
                Environment.Prod -> {
                    SpikeConnection.createConnection(
                        context,
                        "YOUR_SPIKE_APP_ID",
                        "YOUR_SPIKE_AUTH_TOKEN",
                        userId,
                        "https://webhook-gateway.example/receive-spike-webhook"
                    )
                }
                else -> {
                    SpikeConnection.createConnection(
                        context,
                        "YOUR_SPIKE_UAT_APP_ID",
                        "YOUR_SPIKE_UAT_AUTH_TOKEN",
                        userId,
                        "https://webhook-gateway.uat.example/receive-spike-webhook"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity is started; the read-authorization result itself is
        // ignored.
        readAuthorizationLauncher = registerForActivityResult(SpikeConnection.requestReadAuthorization()) { }

        // Hand the picked files back to the pending web file chooser
        fileChooserLauncher = registerForActivityResult(d0_2(3)) { result ->
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
            // Cleared so that a later result cannot reach a chooser that already got its answer.
            fileChooserCallback = null
            // The view model gets the result code as a FileAction, which updates its state and
            // forwards the code to its event handler.
            viewModel.setAction(FileAction(result.resultCode))
        }

        // The page: file choosers go to fileChooserLauncher, its loading to the view model.
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = StepathlonChromeClient(this@StepathlonActivity)
            webViewClient = StepathlonWebClient(this@StepathlonActivity)
        }
        setContentView(webView)

        // The view model's effect 12 (the remote config's values are in) loads the page from the
        // address the remote config gives.
        lifecycleScope.launch {
            // This collector is launched before RemoteConfigDataUpdated is sent below; any effect
            // other than 12 is ignored.
            viewModel.events.collect { effect ->
                if (effect == StepathlonEffect(12)) {
                    webView?.loadUrl(viewModel.remoteConfigProvider.config.getString(PAGE_URL_KEY))
                }
            }
        }
        // Sending this makes the view model emit effect 12, which the collector above turns into
        // the page load.
        viewModel.setAction(RemoteConfigDataUpdated)

        // API 30 and later read isNightModeActive; older versions compare the night bits of uiMode
        // with UI_MODE_NIGHT_YES.
        val darkModeEnabled = if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.R) {
            applicationContext.resources.configuration.isNightModeActive
        } else {
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        // Observe id token updates while the activity's lifecycle scope is alive
        val tokenStore = getIdTokenUseCase.repository as AuthRepository

        // The use case's repository must be an AuthRepository, or the cast above throws. Its
        // secondaryStore is passed to s_2 with an IdTokenCollector that receives this activity and
        // the dark mode flag.
        ChannelKt.r(
            s_2(
                tokenStore.secondaryStore,
                IdTokenCollector(this, darkModeEnabled, null),
                3
            ), lifecycleScope
        )
    }

    override fun onStop() {
        super.onStop()
        // Flushing writes the WebView's in-memory cookies to persistent storage, so the page's
        // cookies survive the app being stopped or killed.
        CookieManager.getInstance().flush()
    }


}
