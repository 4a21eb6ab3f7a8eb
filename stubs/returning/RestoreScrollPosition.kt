// returning.restoreScrollPosition: a list's layout manager scrolled back to where its
// nm.ReturnViewState says the list stood (stories kit inner layer, under the name
// StorytellerStoriesView uses).
package returning

import androidx.recyclerview.widget.LinearLayoutManager
import nm.ReturnViewState

fun LinearLayoutManager.restoreScrollPosition(state: ReturnViewState) = state.restoreScrollPosition(this)
