package com.telvidor.main.stepathlon

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import stepathloneffects.StepathlonEffect
import stepathlonkit.OnLoadingStateChange
import stepathlonkit.RemoteConfigDataUpdated
import stepathlonkit.StepathlonState
import usecase.UseCase

@RunWith(RobolectricTestRunner::class)
class StepathlonActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theStoredIdTokenReachesThePageAsADomEvent() {
        val controller = Robolectric.buildActivity(StepathlonActivity::class.java)
        val webView = WebView(ApplicationProvider.getApplicationContext())
        controller.get().webView = webView
        controller.setup()

        // The token store is read off the main thread; nothing is stored, so the token is empty.
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(webView).lastEvaluatedJavascript == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(
            "window.dispatchEvent(new CustomEvent('idTokenUpdated', { detail: { data: {\"idToken\":\"\",\"darkMode\":false} } }));",
            shadowOf(webView).lastEvaluatedJavascript,
        )
    }

    @Test
    fun actionsUpdateTheStateAndReachTheHandler() {
        val handled = mutableListOf<Any?>()
        val handler = object : UseCase(null) {
            override suspend fun execute(data: Any?): Any? = handled.add(data)
        }
        val viewModel = StepathlonViewModel(RemoteConfig(), handler, handler)
        // Actions within 300 ms of the view model's creation are dropped.
        Thread.sleep(310)
        viewModel.setAction(OnLoadingStateChange(true))
        idle()
        assertEquals(StepathlonState(false, null, true), viewModel.state)
        assertEquals(listOf<Any?>(true), handled)

        Thread.sleep(310)
        val effect = runBlocking {
            val next = async(Dispatchers.Unconfined) { viewModel.events.first() }
            viewModel.setAction(RemoteConfigDataUpdated)
            idle()
            next.await()
        }
        assertEquals(StepathlonEffect(12), effect)
    }
}
