package com.ixsafen.blazesdk.shared

import app.config2.AppConfigRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.BlazeSdkHolder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BlazeSDKInitTest {

    @Test
    fun theApplicationsStartBuildsTheApiForTheConfiguredHostAndFetchesTheAppConfiguration() {
        val request = server.takeRequest(5, TimeUnit.SECONDS)

        assertTrue(request!!.path!!.startsWith("/v1.3/AppConfiguration?ApiKey="))
        assertNotNull(BlazeSdkHolder.blazeApi)
        val deadline = System.currentTimeMillis() + 5000
        while (AppConfigRepository.appConfiguration?.sdk_configurations?.baseDomain != "stories.test" &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        assertEquals("stories.test", AppConfigRepository.appConfiguration?.sdk_configurations?.baseDomain)
        // With the configuration in, the kit's start pulls the user's activity (app/sync).
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.startsWith("/v1.3/UserActivity?ApiKey="))
    }

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.enqueue(MockResponse().setBody("""{"sdk_configurations":{"baseDomain":"stories.test"}}"""))
            server.enqueue(MockResponse().setBody("""{"viewedStoryPages":[],"viewedMoments":[],"likedMoments":[],"interactionResponses":[]}"""))
            System.setProperty(BlazeSDK.BASE_URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(BlazeSDK.BASE_URL_PROPERTY)
            BlazeSdkHolder.blazeApi = null
            AppConfigRepository.appConfiguration = null
            server.shutdown()
        }
    }
}
