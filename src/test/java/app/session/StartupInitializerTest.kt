/*
 * Covers two startup paths. The first builds the kit's API on a MockWebServer that answers every
 * request with an empty user-activity body. It then opens the kit's ready gate, brings the process
 * to the started state and waits for the first user-activity GET. After that it checks that both
 * activity caches were queued with RetryScheduler. The second sends a tagged error through
 * ThrowableErrorHandler and counts how often it reaches the SDK delegate.
 */
package app.session

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.Cache
import app.cachesync.RetryScheduler
import app.network.errors.BlazeInternalError
import app.result3.ThrowableErrorHandler
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import failures.ErrorTag
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.BlazeSdkHolder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartupInitializerTest {
    private val server = MockWebServer()

    @Test
    fun theAppsStartRunsTheKitsUserActivityJobsOnceTheKitIsReady() {
        // A dispatcher answers any number of requests, unlike a queue of responses, since the pull
        // and post jobs may make several.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"viewedStoryPages":[],"viewedMoments":[],"likedMoments":[],"interactionResponses":[]}""")
        }
        // init gets the server's root URL, so request paths start with the API version.
        BlazeSdkHolder.init(server.url("/").toString())
        // The application's start (BlazeSDK.init) put the kit's observer on the process; the kit's
        // bootstrap has opened its gate.
        shadowOf(Looper.getMainLooper()).idle()
        SdkInitializer.readyGate.complete(Unit)

        // The app comes forward: StartupInitializer queues and runs the pull and the post jobs.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // A registry dispatches only on a state change, so an already started process is stopped
        // first to make ON_START a real transition.
        if (process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        var pull: RecordedRequest? = null
        val deadline = System.currentTimeMillis() + 10000
        // Each round idles the main looper and waits up to 50 ms for a request, for at most 10
        // seconds in all.
        while (pull == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            pull = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        assertNotNull(pull)
        assertEquals("GET", pull!!.method)
        // Only the path is compared; substringBefore drops the query string.
        assertEquals("/v1.3/UserActivity", pull.path!!.substringBefore('?'))
        // toList() takes a snapshot of the scheduler's caches before containsAll checks both are
        // queued.
        assertTrue(RetryScheduler.caches.toList().containsAll(listOf(Cache.ActivityPull, Cache.ActivityPost)))
    }

    @Test
    fun aTaggedErrorWithAKnownDomainReachesTheDelegateOnce() {
        val errors = mutableListOf<BlazeResult.Error>()
        BlazeSDK.sdkDelegate = object : BlazeSDKDelegate {
            override fun onErrorThrown(error: BlazeResult.Error) { errors.add(error) }
        }
        // GENERAL is the known domain that lets this error through to the delegate.
        val details = BlazeInternalError(ErrorDomain.GENERAL, ErrorReason.FAILED_FETCHING_CONTENT, "no content")
        ThrowableErrorHandler(ErrorTag(), details, null).invoke(null)
        // Reset right away so the delegate does not outlive this test.
        BlazeSDK.sdkDelegate = null
        assertEquals(1, errors.size)
    }

    @After
    fun stopServer() {
        // Clearing the holder keeps the next test from reusing an API bound to this server's URL.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }
}
