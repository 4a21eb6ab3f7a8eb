package explore

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.actions.ViewModelEventDispatcher
import app.dispatch.callComposable
import app.navigation7.RefreshEvent
import app.refresh.appViewModel
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import exploretab.ExploreTabAction
import watch.WatchTab

/**
 * The Explore tab's first tab screen in the lowered form its callers use (a null view model takes
 * the screen's own, built by the activity's factory). It is the Watch tab's screen body: the
 * widgets under a pull to refresh, or an error whose retry sends the tab's Retry action; both go
 * through the view model's dispatch.
 */
object ExploreComposables {

    @JvmStatic
    fun ExploreTabFirst(viewModel: ExploreTabFirstNamViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(1_421_503_118)
        callComposable(c) {
            val model = viewModel ?: appViewModel<ExploreTabFirstNamViewModel>()
            val dispatch = remember(model) {
                ViewModelEventDispatcher(1, model, ExploreTabFirstNamViewModel::class.java, "dispatch", "dispatch(Ljava/lang/Object;)Lkotlinx/coroutines/Job;", 0, 3)
            }
            WatchTab(model, { dispatch(RefreshEvent) }, { dispatch(ExploreTabAction.Retry) })
        }
        c.endRestartGroup()?.updateScope { next, _ -> ExploreTabFirst(viewModel, next, changed or 1) }
    }
}
