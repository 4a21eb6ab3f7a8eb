/*
 * Writes an argument into a shared MutableState in the way kind selects. Kinds 0 and 1 treat the
 * stored value as a float callback and call it, while kinds 2, 3 and the rest replace the stored
 * value. Every argument is cast to the type its kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.ui2

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import selection.Choice

/**
 * Writes into [state]; [kind] selects how the argument is turned into the stored value.
 */
class StateSetterFunction(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        val kind = this.kind
        val state = this.state
        when (kind) {
            0 -> {
                // Any Number is accepted; an Int 3 becomes 3.0f before the stored callback
                // receives it.
                val floatValue = (obj as Number).toFloat()
                (state.value as (Float) -> Any?).invoke(floatValue)
                return Unit
            }
            1 -> {
                val floatValue = (obj as Number).toFloat()
                // Unlike kind 0, the callback's result is returned, cast to Float?, so a callback
                // returning a non-Float throws here.
                return (state.value as (Float) -> Any?).invoke(floatValue) as Float?
            }
            2 -> {
                val choice = obj as Choice
                // useSecond picks which side of the Choice is stored; the other side is dropped.
                state.value = if (choice.useSecond) choice.second else choice.first
                return Unit
            }
            3 -> {
                val list = obj as List<*>
                if (state != null) {
                    state.value = list
                }
                return Unit
            }
            else -> {
                val configuration = obj as Configuration
                // The copy constructor snapshots the configuration, so later changes to the
                // caller's object do not reach the stored value.
                state.value = Configuration(configuration)
                return Unit
            }
        }
    }
}
