// c20.a_2: kotlin.coroutines.intrinsics.CoroutineSingletons, under the name the decompiled code uses.
package c20

internal typealias a_2 = kotlin.coroutines.intrinsics.CoroutineSingletons
