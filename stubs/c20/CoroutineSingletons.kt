// c20.CoroutineSingletons: kotlin.coroutines.intrinsics.CoroutineSingletons, under the name the decompiled code uses.
package c20

internal typealias CoroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons
