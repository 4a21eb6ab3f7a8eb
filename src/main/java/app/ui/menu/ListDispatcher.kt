/*
 * Turns a list into a one-argument function whose mode is itemIndex. Mode 1 calls every element as
 * a function with the argument and returns Unit. Any other mode returns the element at the
 * argument's position, and an index outside the list throws.
 */
package app.ui.menu

class ListDispatcher(val listener: List<*>, val itemIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (itemIndex) {
            0 -> {
                val index = (p1 as Number).toInt()
                return listener[index]
            }

            1 -> {
                // Forwards the value to every function in the list
                val listeners = listener
                val size = listeners.size
                for (i in 0 until size) {
                    @Suppress("UNCHECKED_CAST")
                    (listeners[i] as (Any?) -> Any?)(p1)
                }
                return Unit
            }

            else -> {
                val index = (p1 as Number).toInt()
                return listener[index]
            }
        }
    }
}
