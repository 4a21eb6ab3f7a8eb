package com.ixsafen.blazesdk.user_activity

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UserActivityApiTest {

    private val server = MockWebServer()

    private val api: UserActivityApi by lazy {
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UserActivityApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun userActivityIsFetchedWithTheSdkKeyAndParsed() = runBlocking {
        BlazeSDK.apiKey = "key-1"
        server.enqueue(
            MockResponse().setBody(
                """{"viewedStoryPages":["p1"],"viewedMoments":["m1","m2"],"likedMoments":["m2"],
                   "interactionResponses":[{"interactionId":"i1","responseId":"r1"}]}"""
            )
        )

        val activity = api.getUserActivity(userId = "user-7").body()!!

        assertEquals("/v1.3/UserActivity?ApiKey=key-1&userId=user-7", server.takeRequest().path)
        assertEquals(listOf("m1", "m2"), activity.viewedMoments)
        assertEquals(listOf("m2"), activity.likedMoments)
        assertEquals("r1", activity.interactionResponses.single().responseId)
    }

    @Test
    fun viewedActivityIsPostedUnderTheWireNamesAndAServerErrorIsNoSuccess() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        val response = api.postUserActivity(userActivityRequest = UserActivityRequest(listOf("m1"), listOf("p1")))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("""{"viewedMoments":["m1"],"viewedPages":["p1"]}""", request.body.readUtf8())
        assertFalse(response.isSuccessful)
    }
}
