/*
 * Tests the featured playlist view model in two ways. The first test builds it directly on a
 * DispatcherProvider whose four dispatchers are all Unconfined, so its coroutines start on the
 * calling thread without a hop. The second test takes one from MainActivity's factory. After each
 * test, tearDown cancels the directly built model's scope and drains the looper so that no
 * countdown runs on into the next test.
 */
package com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.video.ui.CardState
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.sendAndRead
import playlist.PlaylistCardClicked
import playlist.PlaylistIndexSelected

@RunWith(RobolectricTestRunner::class)
class FeaturedVideoPlaylistViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private val dispatchers = object : DispatcherProvider {
        override fun main(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun default_(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun io(): CoroutineDispatcher = Dispatchers.Unconfined
    }

    /**
     * Built at field initialisation, so each test instance has its own.
     */
    private val viewModel = FeaturedVideoPlaylistViewModel(dispatchers)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Cancelling stops a countdown still running from the selection test.
        viewModel.viewModelScope.cancel()
        idle()
    }

    @Test
    fun selectingAnEntryExpandsTheCardThereAndRunsItsCountdown() {
        idle()
        // The view model drops actions within 300 ms of its start.
        Thread.sleep(310)
        viewModel.setAction(PlaylistIndexSelected(2))
        idle()
        val selected = viewModel.state as CardState
        assertEquals(2, selected.selectedIndex)
        assertTrue(selected.isExpanded)

        // After 100 ms the countdown has started but not finished, so progress is strictly between
        // 0 and 1.
        Thread.sleep(100)
        val progress = (viewModel.state as CardState).progress
        assertTrue("progress $progress", progress > 0f && progress < 1f)
    }

    /** As MainActivity's factory builds it, on the app's dispatchers. */
    @Test
    fun aCardClickGoesToTheScreenAsNavigate() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This local view model shadows the field and comes from the activity's factory.
        val viewModel = ViewModelProvider(activity)[FeaturedVideoPlaylistViewModel::class.java]
        idle()
        // The click must come out as an InternalPlaylistEvent.Navigate wrapping the same action.
        assertEquals(InternalPlaylistEvent.Navigate(PlaylistCardClicked), sendAndRead({ viewModel.setAction(PlaylistCardClicked) }) { viewModel.events.first() })
    }
}
