// k6.o_2: a supplier of a value that ExoPlayer.Builder is given (com.google.common.base.Supplier),
// under the name the decompiled code uses; the kind does not change what it supplies.
package k6

import com.google.common.base.Supplier

class o_2<T>(private val kind: Int, private val value: T) : Supplier<T> {
    override fun get(): T = value
}
