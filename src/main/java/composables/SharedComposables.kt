package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.actions.ViewModelEventDispatcher
import app.dispatch.callComposable
import app.navigation7.RefreshEvent
import app.refresh.appViewModel
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import exploretab.ExploreTabSecondAction
import watch.WatchTab

/**
 * The Explore tab's second tab screen in the lowered form its callers use (a null view model takes
 * the screen's own, built by the activity's factory), over the Watch tab's screen body; the
 * refresh and the retry (the tab's Retry action) go through the view model's dispatch.
 */
object SharedComposables {

    @JvmStatic
    fun ExploreTabSecond(viewModel: ExploreTabSecondViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-530_276_204)
        callComposable(c) {
            val model = viewModel ?: appViewModel<ExploreTabSecondViewModel>()
            val dispatch = remember(model) {
                ViewModelEventDispatcher(1, model, ExploreTabSecondViewModel::class.java, "dispatch", "dispatch(Ljava/lang/Object;)Lkotlinx/coroutines/Job;", 0, 4)
            }
            WatchTab(model, { dispatch(RefreshEvent) }, { dispatch(ExploreTabSecondAction.Retry) })
        }
        c.endRestartGroup()?.updateScope { next, _ -> ExploreTabSecond(viewModel, next, changed or 1) }
    }
}
