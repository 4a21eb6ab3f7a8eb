// aj.StorytellerScopeImpl: the stories kit's app-wide coroutine scope (a CoroutineScope) with
// the context its story pages open links under (inner layer, not in the tree).
package aj

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import yi.WebLinkContext

class StorytellerScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScope {
    fun webLinkContext(): WebLinkContext = WebLinkContext("stories")
}
