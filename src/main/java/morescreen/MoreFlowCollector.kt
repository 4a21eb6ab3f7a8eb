package morescreen

import com.telvidor.main.more.screens.MoreViewModel
import kotlin.coroutines.Continuation
import morestate.MoreStateUpdate

/** Each signed-in state of the More screen's flow: once no user is signed in, the sign-out dialog closes. */
class MoreFlowCollector(
    private val viewModel: MoreViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(signedIn: Boolean) {
        if (!signedIn) viewModel.updateState(MoreStateUpdate(18))
    }
}
