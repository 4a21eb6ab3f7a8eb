package functions

/** A callback that takes one value (a Kotlin function of one parameter, as Java sees it). */
fun interface ValueCallback<in P, out R> : (P) -> R
