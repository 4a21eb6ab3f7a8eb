/*
 * Checks what the SDK's start-up does when a system property points its base URL at a mock server.
 * It asserts that the api and video caches exist, and that the configuration, session and
 * user-activity requests are made. It then checks that the session token and configuration domain
 * are stored. The class-level server answers every request by path through a Dispatcher, so
 * requests may arrive in any order and any number. The property is set in BeforeClass, before the
 * test's start-up reads it, and cleared with the other globals in AfterClass.
 */
package com.ixsafen.blazesdk.shared

import app.config2.AppConfigRepository
import app.init.VideoCacheStore
import auth2.SessionManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
    fun theApplicationsStartBuildsTheApiForTheConfiguredHostAndRunsTheKitsBootstrap() {
        // Feeds that earlier tests left known are fetched again on the way (PostInitTasks).
        val paths = mutableListOf<String>()
        // Collects at most ten requests, stopping once user activity is seen or once a 5 s wait
        // returns null.
        while (paths.size < 10 && "GET /v1.3/UserActivity" !in paths) {
            // Each entry is the method and the path without its query, so the checks below ignore
            // parameters.
            paths += server.takeRequest(5, TimeUnit.SECONDS)?.let { "${it.method} ${it.path!!.substringBefore('?')}" } ?: break
        }

        assertNotNull(BlazeSdkHolder.blazeApi)
        // The kit's start (app/result3's SdkInitializer) has set up the video caches first.
        assertNotNull(VideoCacheStore.fullVideoDownloadCache)
        assertNotNull(VideoCacheStore.partialCachedVideosDataSource)
        // The session (no stored token: a login) and the configuration are fetched side by side;
        // with the configuration in, the kit's start pulls the user's activity (app/sync).
        assertTrue(
            paths.toString(),
            paths.containsAll(listOf("GET /v1.3/AppConfiguration", "POST /v1.3/UserManagement", "GET /v1.3/UserActivity")),
        )
        // Storing the token can lag the login request, so the test polls for up to 5 s for the
        // "a1" that the UserManagement answer carries.
        val deadline = System.currentTimeMillis() + 5000
        while (SessionManager.getAccessToken() != "a1" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals("a1", SessionManager.getAccessToken())
        // baseDomain comes from the AppConfiguration body served by the dispatcher.
        assertEquals("stories.test", AppConfigRepository.appConfiguration?.sdk_configurations?.baseDomain)
    }

    companion object {
        /**
         * Kept in the companion so a single server is started before the class and shared by its
         * test.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    when {
                        // Answers are chosen by path prefix: configuration, then login with tokens
                        // and user id.
                        request.path!!.startsWith("/v1.3/AppConfiguration") -> """{"sdk_configurations":{"baseDomain":"stories.test"}}"""
                        request.path!!.startsWith("/v1.3/UserManagement") -> """{"accessToken":"a1","refreshToken":"r1","userId":"u1"}"""
                        else -> """{"viewedStoryPages":[],"viewedMoments":[],"likedMoments":[],"interactionResponses":[]}"""
                    },
                )
            }
            // Points the SDK's base URL at this server before the test runs.
            System.setProperty(BlazeSDK.BASE_URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Clearing the property and the stored api and configuration keeps later test classes
            // from seeing this server's data.
            System.clearProperty(BlazeSDK.BASE_URL_PROPERTY)
            BlazeSdkHolder.blazeApi = null
            AppConfigRepository.appConfiguration = null
            server.shutdown()
        }
    }
}
