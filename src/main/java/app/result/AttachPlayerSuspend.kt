/*
 * Runs as a suspend coroutine body in a fixed order: it empties the container view, builds a new
 * wrapper with the stored owner, arguments and scope, attaches it, and only then notifies the
 * caller.
 */
package app.result

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.m1_2
import app.moments.MomentsArguments
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that rebuilds the moments player inside the container view
 * and reports success to the optional result callback.
 */
internal class AttachPlayerSuspend(
    private val container: BlazeMomentsPlayerContainer,
    private val owner: LifecycleOwner,
    private val config: MomentsArguments,
    private val scope: m1_2,
    val result: ((BlazeResult<Unit>) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Clearing first keeps any earlier wrapper from staying on screen next to the new one.
        container.containerView.removeAllViews()
        val ctx = container.containerView.context
        // The container keeps a reference to the same instance that is added below.
        container.momentsPlayerWrapperView = container.createMomentsPlayerWrapperView(ctx, owner, config, scope)
        container.containerView.addView(container.momentsPlayerWrapperView)
        // A null callback means nothing is reported, and this body never sends a failure result.
        result?.invoke(BlazeResult.Success(Unit))
    }
}
