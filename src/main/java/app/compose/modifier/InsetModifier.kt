/*
 * Provides a helper that applies a composable modifier only when a condition holds, and a modifier
 * that makes an element swallow all pointer input.
 */
package app.compose.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.composedIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier = composed {
    if (condition) then(modifier()) else this
}

/**
 * Consumes every pointer event so nothing underneath reacts to it.
 */
val blockPointerInput: @Composable (Modifier) -> Modifier = { modifier ->
    modifier.pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass reaches this node before its children, so they only ever see
                // changes that are already consumed.
                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
            }
        }
    }
}
