package morescreen

import com.telvidor.main.more.screens.MoreViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The More screen's flow: whether a user is signed in, from the view model's data repository. */
class MoreFlowSource(
    private val viewModel: MoreViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emitAll(viewModel.dataRepository.isSignedIn)
    }
}
