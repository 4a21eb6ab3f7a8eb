// d20.c_2: kotlin.coroutines.jvm.internal.ContinuationImpl, under the name the decompiled code uses
// (a subclass, since Java code extends it). Its completion is a plain Continuation, so a Kotlin
// caller's continuation resumes it as well as a b20.e_2 does; it is itself a b20.e_2.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
package d20

abstract class c_2(completion: kotlin.coroutines.Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion), b20.e_2
