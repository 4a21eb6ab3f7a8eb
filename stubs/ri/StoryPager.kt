// ri.StoryPagerHost, ri.BaseViewModel, ri.PagerNavigatorImpl, ri.PagerClosedEvent, ri.applyTheme:
// the stories kit's player base layer (inner layer, not in the tree): the screen that hosts a
// pager and hands its view model to the pages, the player's view models' base with the kit's
// logging, the player's navigator and the event it sends when the player closes, and the
// spinner's tint in the theme's colour.
package ri

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import di.ComponentHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.LoggingService

interface StoryPagerHost {
    val pager: ViewPager2

    fun <T : ViewModel> provideViewModel(type: Class<T>): T
}

open class BaseViewModel : ViewModel() {
    companion object {
        fun loggingService(): LoggingService = ComponentHolder.component().loggingService()
    }
}

object PagerClosedEvent

class PagerNavigatorImpl {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
}

fun ProgressBar.applyTheme(color: Int?) {
    if (color != null) indeterminateTintList = ColorStateList.valueOf(color)
}
