/*
 * Wall-clock time source as a () -> Long, with one shared instance.
 */
package app.image.loader

class CurrentTimeMillisFunction : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val CURRENT_TIME_MILLIS = CurrentTimeMillisFunction()
    }
}
