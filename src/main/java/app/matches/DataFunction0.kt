/*
 * Returns a value picked by kind: 0 gives 0, 1 gives the hash of n_2.U(data) or null, and other
 * kinds give g() of the first element, which must be an x_2.
 */
package app.matches

import r20.x_2
import x10.n_2

class DataFunction0(val data: List<*>,
                    val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                data.isEmpty()
                0
            }
            1 -> n_2.U(data)?.hashCode()
            2 -> (data[0] as x_2).g()
            else -> (data[0] as x_2).g()
        }
    }
}
