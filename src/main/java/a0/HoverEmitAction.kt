package a0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The hover node's launched block ([HoverableNode.onPointerEvent]): kind 0 emits the hover's start
 * ([HoverableNode.emitEnter]), kind 1 its end ([HoverableNode.emitExit]).
 */
class HoverEmitAction(
    private val node: HoverableNode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) HoverableNode.emitEnter(node) else HoverableNode.emitExit(node)
    }
}
