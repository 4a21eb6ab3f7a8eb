// continuation.ContinuationImpl: kotlin.coroutines.jvm.internal.ContinuationImpl, under the name the
// decompiled code uses (a subclass, since Java code extends it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
package continuation

abstract class ContinuationImpl(completion: kotlin.coroutines.Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion)
