/*
 * Invokes the wrapped callback; kind 4 skips a null callback, and every other kind throws
 * NullPointerException when it is null.
 */
package app.ui3

class ClickAction(val kind: Int, val onClick: (() -> Unit)?) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {
            0, 5, 6, 15, 16, 17, 18, 20, 21 -> onClick!!.invoke()
            1, 2, 3, 7, 8, 9, 10, 11, 12, 13, 14, 19 -> onClick!!.invoke()
            // Only this kind tolerates a missing callback
            4 -> onClick?.invoke()
            else -> onClick!!.invoke()
        }
        return Unit
    }
}
