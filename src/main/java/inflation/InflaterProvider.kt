/*
 * Gives a value on demand, chosen by kind. Kind 0 builds the layout inflater for a
 * ViewPumpContextWrapper, and the other kinds save a SaveableHolder's value with its saver. The
 * suppression at the top lets the code reach members that the compiler would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package inflation

import android.view.LayoutInflater
import androidx.compose.runtime.saveable.SaveableHolder
import inflater.ViewPumpLayoutInflater

// Kind 0 builds the wrapper's layout inflater; any other kind saves a holder's value
class InflaterProvider(val kind: Int, val base: Any): () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                // A base of any other type throws ClassCastException here.
                val wrapper = base as ViewPumpContextWrapper
                // The inflater comes from the base context, not the wrapper, because the wrapper's
                // getSystemService returns this same lazy value and would call back into it while
                // it is still being built.
                ViewPumpLayoutInflater(
                    LayoutInflater.from(wrapper.baseContext),
                    wrapper,
                    false
                )
            }
            else -> {
                val holder = base as SaveableHolder<Any>
                val saver = holder.saver
                val value = holder.value
                // A null value throws IllegalArgumentException with this message instead of being
                // saved.
                with(saver) { holder.save(requireNotNull(value) { "Value should be initialized" }) }
            }
        }
    }
}
