/*
 * Tracks whether the pointer hovers over this Compose node and reports it as matched
 * HoverInteraction Enter and Exit values on interactionSource. onPointerEvent acts on the Main
 * pass only. It hands Enter and Exit pointer events to HoverEmitAction with kind 0 or 1, and that
 * action calls the companion's emitEnter or emitExit. hoverInteraction is the state these paths
 * share: it holds the Enter that is still open, so each Exit can name the Enter it closes, and it
 * returns to null once an Exit is sent. onCancelPointerInput and onDetach close an open hover
 * through tryEmitExit, which does not suspend.
 */
package a0

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode

class HoverableNode : Modifier.Node(), PointerInputModifierNode {

    /**
     * Must be assigned before any emit path runs, because reading an unassigned lateinit var
     * throws.
     */
    lateinit var interactionSource: d0.j_2

    @JvmField
    var hoverInteraction: HoverInteraction.Enter? = null

    companion object {
        @JvmStatic
        suspend fun emitEnter(node: HoverableNode) {
            // A new HoverInteraction.Enter is created only when none is pending, so repeated type-4 events emit
            // just one start.
            if (node.hoverInteraction == null) {
                val interaction = HoverInteraction.Enter()
                node.interactionSource.emit(interaction)
                // The Enter is stored only after emit returns, so an emit that throws leaves no
                // open hover behind.
                node.hoverInteraction = interaction
            }
        }

        @JvmStatic
        suspend fun emitExit(node: HoverableNode) {
            val interaction = node.hoverInteraction
            if (interaction != null) {
                // The Exit wraps the open Enter so collectors can pair the two. With no open
                // Enter, nothing is emitted.
                val end = HoverInteraction.Exit(interaction)
                node.interactionSource.emit(end)
                // Clearing the field makes a second Exit event, or a later tryEmitExit, emit
                // nothing.
                node.hoverInteraction = null
            }
        }
    }

    override fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: androidx.compose.ui.unit.IntSize) {
        // onPointerEvent is called once for each pass, so acting only on Main handles each event a
        // single time.
        if (pass == PointerEventPass.Main) {
            val type = event.type
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Enter) {
                f50.g0_2.x(coroutineScope, null, null, HoverEmitAction(this, null, 0), 3)
                return
            }
            if (type == androidx.compose.ui.input.pointer.PointerEventType.Exit) {
                // Move, press and other event types fall through and change nothing.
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
            val end = HoverInteraction.Exit(interaction)
            // onCancelPointerInput and onDetach are not suspend functions, so the non-suspending
            // tryEmit is used here. The field is cleared whatever tryEmit does.
            interactionSource.tryEmit(end)
            hoverInteraction = null
        }
    }
}
