package a0

class HoverableNode : m1.k(), l2.i1_2 {

    lateinit var interactionSource: d0.j_2

    @JvmField
    var hoverInteraction: d0.f_2? = null

    companion object {
        @JvmStatic
        suspend fun emitEnter(node: HoverableNode) {
            // A new d0.f_2 is created only when none is pending, so repeated type-4 events emit
            // just one start.
            if (node.hoverInteraction == null) {
                val interaction = d0.f_2()
                node.interactionSource.emit(interaction)
                node.hoverInteraction = interaction
            }
        }

        @JvmStatic
        suspend fun emitExit(node: HoverableNode) {
            val interaction = node.hoverInteraction
            if (interaction != null) {
                val end = d0.g_2(interaction)
                node.interactionSource.emit(end)
                node.hoverInteraction = null
            }
        }
    }

    override fun onPointerEvent(event: f2.g_2, pass: f2.h_2, bounds: androidx.compose.ui.unit.IntSize) {
        if (pass == f2.h_2.Main) {
            val type = event.type
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Enter) {
                f50.g0_2.x(coroutineScope, null, null, HoverEmitAction(this, null, 0), 3)
                return
            }
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Exit) {
                f50.g0_2.x(coroutineScope, null, null, HoverEmitAction(this, null, 1), 3)
            }
        }
    }

    override fun onCancelPointerInput() {
        tryEmitExit()
    }

    override fun onDetach() {
        tryEmitExit()
    }

    /**
     * Called from both onCancelPointerInput and onDetach. It sends the end through
     * interactionSource.tryEmit rather than interactionSource.emit and clears hoverInteraction, so a
     * later emitExit emits nothing.
     */
    fun tryEmitExit() {
        val interaction = hoverInteraction
        if (interaction != null) {
            val end = d0.g_2(interaction)
            interactionSource.tryEmit(end)
            hoverInteraction = null
        }
    }
}
