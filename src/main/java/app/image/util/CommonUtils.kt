/*
 * Small inline helpers: a conditional call to ColorValue.withAlpha, a suspend wait around a
 * ResumeObserver, hash mixing and a suspend wrapper for Client.execute.
 */
package app.image.util

import androidx.lifecycle.q_2
import androidx.lifecycle.w_2
import client.Client
import clientcall.ItemRequest
import functions.ComposableInvoker2
import graphics.ColorValue
import app.anim.HashCodeHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import observers.ResumeObserver

inline fun halveIf(value: Long, condition: Boolean): Long {
    return if (condition) {
        ColorValue.withAlpha(0.5f, value)
    } else {
        value
    }
}

suspend inline fun q_2.observeUntilFirst() {
    // The observer is kept outside the coroutine block so the finally step can still pass it to c
    // after cancellation or an exception.
    var observerToRetain: w_2? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = ResumeObserver(continuation, 1)
            observerToRetain = observer
            a(observer)
        }
    } finally {
        observerToRetain?.let { this.c(it) }
    }
}

inline infix fun Int.overflowCombine(other: Int): Int {
    return HashCodeHelper.combineHash(this, other, 31)
}

inline fun Long.hash(): Int {
    // Folds the high 32 bits into the low ones and keeps the low Int, e.g. 0x0000000100000002
    // gives 1 xor 2 = 3.
    return (xor(ushr(32))).toInt()
}

suspend inline fun Client.executeSuspend(invoker: ComposableInvoker2): Any {
    return execute(ItemRequest(invoker, null, 1))
}
