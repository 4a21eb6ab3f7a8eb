package a0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The hover node's launched block ([y0_2.onPointerEvent]): kind 0 emits the hover's start
 * ([y0_2.L0]), kind 1 its end ([y0_2.M0]).
 */
class x0_2(
    private val node: y0_2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) y0_2.L0(node) else y0_2.M0(node)
    }
}
