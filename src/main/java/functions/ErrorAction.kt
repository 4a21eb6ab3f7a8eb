package functions

/** A callback that takes no value (a Kotlin function without parameters, as Java sees it). */
fun interface ErrorAction<out R> : () -> R
