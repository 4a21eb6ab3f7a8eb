// w10.r_2: kotlin.ResultKt under the minified name the decompiled code uses; j = throwOnFailure
// (a coroutine's resumed value either is the value or carries the failure, which is thrown).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w10

object r_2 {
    @JvmStatic fun j(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
