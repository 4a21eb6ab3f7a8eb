package dq

/** What a tap on a field's error message does. */
fun interface ErrorAction<T> {
    fun invoke(): T
}
