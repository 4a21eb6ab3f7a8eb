/*
 * Drives the Watch tab's first and third tab composables in Robolectric activities, polling the
 * main looper until their view models' ScreenDetailState changes. The first test gives the view
 * model a loader that fails on its first call and succeeds on the next. It then finds the retry
 * node by its test tag and clicks it, expecting the widget's title to show and two loads of
 * watch_tab_one. The second test lets MainActivity's own factory supply the view model and waits
 * for loading to end. A LocalCms rule wraps each test.
 */
package app.watch

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.nam.BaseData
import app.nam.InitialState
import app.nam.NamWidgetEntity
import app.ui.team.WidgetData
import com.telvidor.main.main.MainActivity
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import com.telvidor.main.watch.tabs.WatchTabThirdViewModel
import config.Environment
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tabscreen.ScreenDetailState
import testing.root

/**
 * The Watch tab's tabs: a tab's start loads its widgets, a failed load offers a retry that loads
 * again; in MainActivity the tab takes its view model from the activity's factory.
 */
@RunWith(RobolectricTestRunner::class)
class TabContentComposablesTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    /**
     * Minimal widget whose withData returns a copy holding the new data, leaving the original
     * unchanged.
     */
    private data class Widget(override val coreData: NamWidgetEntity, override val data: WidgetData = InitialState) : BaseData() {
        override fun withData(data: WidgetData): BaseData = copy(data = data)
    }

    /**
     * Idles the main looper up to 500 times, sleeping 10 ms between rounds so background work can
     * post results, and stops once done holds: about 5 s at most. The final idle runs whatever the
     * last check left posted.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun failedLoadShowsRetryWhichLoadsTheTabWidgets() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val asked = mutableListOf<String>()
        val model = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = WatchTabFirstNamViewModel(DefaultDispatcherProvider(), { screen, _, _ ->
                flow {
                    // The list may be touched from the flow's thread, so the lock guards both the
                    // append and the check for a first call.
                    val first = synchronized(asked) { asked += screen.route; asked.size == 1 }
                    // Only the first load throws, so it is the retry's load that emits the
                    // Highlights widget.
                    if (first) throw IllegalStateException("offline")
                    emit(listOf<BaseData>(Widget(NamWidgetEntity("Highlights", "highlights", emptyMap()))))
                }
            }, { Environment.Staging }) as T
        })[WatchTabFirstNamViewModel::class.java]
        activity.setContent { TabContentComposables.firstComposable.invoke(currentComposer, 0) }
        // Waits until the state carries a screen before the retry node is looked for.
        idleUntil { (model.state as ScreenDetailState).screen != null }
        val owner = root(activity.window.decorView)!!.semanticsOwner
        val retry = owner.getAllSemanticsNodes(true).single { n ->
            n.config.getOrNull(SemanticsProperties.TestTag) == "watch_retry"
        }
        // View models drop an action within 300 ms of the last, so the click waits 310 ms.
        Thread.sleep(310)
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        // Non-empty nestedWidgetFilters marks the state change the second load makes.
        idleUntil { (model.state as ScreenDetailState).nestedWidgetFilters.isNotEmpty() }
        val texts = owner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Highlights"), texts)
        // Both loads asked for the watch_tab_one route, the second coming from the retry.
        assertEquals(listOf("watch_tab_one", "watch_tab_one"), synchronized(asked) { asked.toList() })
    }

    @Test
    fun inMainActivityTheTabTakesItsViewModelFromTheFactoryAndLoads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ViewModelProvider(activity) uses the activity's default factory and store, so this is
        // the instance the composable receives from that store.
        val model = ViewModelProvider(activity)[WatchTabThirdViewModel::class.java]
        activity.setContent { TabContentComposables.thirdComposable.invoke(currentComposer, 0) }
        idleUntil { !(model.state as ScreenDetailState).isLoading }
        assertEquals(ScreenDetailState(false, null, emptyList()), model.state)
    }
}
