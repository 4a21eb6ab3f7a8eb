// intrinsics.CoroutineSingletons: kotlin.coroutines.intrinsics.CoroutineSingletons, under the name the decompiled code uses.
package intrinsics

internal typealias CoroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons
