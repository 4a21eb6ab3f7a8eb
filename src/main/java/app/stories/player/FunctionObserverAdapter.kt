/*
 * Wraps a Kotlin function as a LiveData Observer. equals and hashCode both go by the wrapped
 * function, so two adapters built around the same function compare equal and hash alike.
 */
package app.stories.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Matches any object that is both an Observer and a FunctionAdapter, comparing its
            // function delegate with this one's.
            return this.function == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
