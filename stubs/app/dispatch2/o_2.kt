// app.dispatch2.o_2: the supplier lambdas that androidx.media3.exoplayer.ExoPlayer.Builder's
// setters wrap their argument in, under the name the decompiled code uses; kind tells which setter.
package app.dispatch2

import com.google.common.base.Supplier

class o_2<T>(private val kind: Int, private val value: T) : Supplier<T> {
    override fun get(): T = value
}
