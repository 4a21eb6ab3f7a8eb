package placeholders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.actions.ViewModelEventDispatcher
import app.dispatch.callComposable
import app.navigation7.RefreshEvent
import app.refresh.appViewModel
import com.telvidor.main.explore.tabs.ExploreTabThirdViewModel
import exploretab.ExploreTabThirdAction
import watch.WatchTab

/**
 * The Explore tab's third tab screen in the lowered form its callers use (a null view model takes
 * the screen's own, built by the activity's factory), over the Watch tab's screen body; the
 * refresh and the retry (the tab's Retry action) go through the view model's dispatch.
 */
object PlaceHolder {

    @JvmStatic
    fun ExploreTabThird(viewModel: ExploreTabThirdViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(2_086_347_719)
        callComposable(c) {
            val model = viewModel ?: appViewModel<ExploreTabThirdViewModel>()
            val dispatch = remember(model) {
                ViewModelEventDispatcher(1, model, ExploreTabThirdViewModel::class.java, "dispatch", "dispatch(Ljava/lang/Object;)Lkotlinx/coroutines/Job;", 0, 5)
            }
            WatchTab(model, { dispatch(RefreshEvent) }, { dispatch(ExploreTabThirdAction.Retry) })
        }
        c.endRestartGroup()?.updateScope { next, _ -> ExploreTabThird(viewModel, next, changed or 1) }
    }
}
