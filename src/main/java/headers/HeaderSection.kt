package headers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import screen.ScreenType
import ui.Section

/** The tab's header: the screen type it titles. */
class HeaderSection(screenType: Flow<ScreenType>) : Section {
    override val items: Flow<List<Any>> = screenType.map { listOf(it) }
}
