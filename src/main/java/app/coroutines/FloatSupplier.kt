/*
 * Supplies scroll state as a Float: index 0 reads the current offset, and any other index reads
 * the maximum.
 */
package app.coroutines

import kotlin.jvm.internal.Lambda

class FloatSupplier(
  @JvmField val source: ScrollHost,
  @JvmField val index: Int,
) : Lambda<Float>(0), Function0<Float> {

  override fun invoke(): Float
  {
      return (when( index )
      {
        0 -> source.scrollState.offset.intValue()

        else -> source.scrollState.maximum.intValue()
      }).toFloat()
  }

}
