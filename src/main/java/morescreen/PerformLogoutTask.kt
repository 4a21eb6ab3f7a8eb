package morescreen

import com.telvidor.main.more.screens.MoreViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The More screen's sign-out: the stored tokens are cleared, which ends the session. */
class PerformLogoutTask(
    private val viewModel: MoreViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataRepository.logout()
    }
}
