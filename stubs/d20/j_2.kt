// d20.j_2: kotlin.coroutines.jvm.internal.SuspendLambda, under the minified name the decompiled code
// uses (a subclass of its base, ContinuationImpl, since Java code extends it). Its Java lambdas
// implement the raw Function1/Function2 themselves, which Kotlin's generic FunctionBase<Any?> would
// clash with, so it is a suspend function by the SuspendFunction marker alone. The lambdas take and
// make b20.e_2 continuations (create(b20.e_2), create(Object, b20.e_2)); a Kotlin caller's plain
// continuation (launch, createCoroutine) reaches them through the real create, wrapped as a b20.e_2.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
package d20

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class j_2(@JvmField val arity: Int, completion: b20.e_2?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion),
    kotlin.coroutines.jvm.internal.SuspendFunction, b20.e_2 {

    open fun create(completion: b20.e_2): b20.e_2 =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: b20.e_2): b20.e_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        create(wrap(completion)) as Continuation<Unit>

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(value, wrap(completion)) as Continuation<Unit>

    private class Completion(val delegate: Continuation<Any?>) : b20.e_2 {
        override val context: CoroutineContext get() = delegate.context
        override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun wrap(completion: Continuation<*>): b20.e_2 =
            completion as? b20.e_2 ?: Completion(completion as Continuation<Any?>)
    }
}
