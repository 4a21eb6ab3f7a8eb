// d20.CoroutineStackFrame: kotlin.coroutines.jvm.internal.CoroutineStackFrame, under the name the decompiled code uses.
package d20

typealias CoroutineStackFrame = kotlin.coroutines.jvm.internal.CoroutineStackFrame
