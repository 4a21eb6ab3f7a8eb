package a0

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode

class y0_2 : Modifier.Node(), PointerInputModifierNode {

    lateinit var N: d0.j_2

    @JvmField
    var O: HoverInteraction.Enter? = null

    companion object {
        @JvmStatic
        suspend fun L0(node: y0_2) {
            // A new d0.f_2 is created only when none is pending, so repeated type-4 events emit
            // just one start.
            if (node.O == null) {
                val interaction = HoverInteraction.Enter()
                node.N.emit(interaction)
                node.O = interaction
            }
        }

        @JvmStatic
        suspend fun M0(node: y0_2) {
            val interaction = node.O
            if (interaction != null) {
                val end = HoverInteraction.Exit(interaction)
                node.N.emit(end)
                node.O = null
            }
        }
    }

    override fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: androidx.compose.ui.unit.IntSize) {
        if (pass == PointerEventPass.Main) {
            val type = event.type
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Enter) {
                f50.g0_2.x(coroutineScope, null, null, x0_2(this, null, 0), 3)
                return
            }
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Exit) {
                f50.g0_2.x(coroutineScope, null, null, x0_2(this, null, 1), 3)
            }
        }
    }

    override fun onCancelPointerInput() {
        N0()
    }

    override fun onDetach() {
        N0()
    }

    /**
     * Called from both onCancelPointerInput and onDetach. It sends the end through N.tryEmit rather than N.emit and clears O, so a
     * later M0 emits nothing.
     */
    fun N0() {
        val interaction = O
        if (interaction != null) {
            val end = HoverInteraction.Exit(interaction)
            N.tryEmit(end)
            O = null
        }
    }
}
