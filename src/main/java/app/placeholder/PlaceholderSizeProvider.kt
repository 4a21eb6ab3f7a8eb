/*
 * Exposes two lambdas that each build a value through z.d_2, differing only in 600 versus 1700 and
 * 2 versus 1.
 */
package app.placeholder

object PlaceholderSizeProvider {
  @JvmField
  val TwoColumn: () -> Any? = { z.d_2.o(z.d_2.r(600, 200, null, 4), 2, 4) }

  @JvmField
  val OneColumn: () -> Any? = { z.d_2.o(z.d_2.r(1700, 200, null, 4), 1, 4) }
}
