// f50.d0_2: kotlinx.coroutines.CoroutineScope, under the name the decompiled code uses.
package f50

typealias d0_2 = kotlinx.coroutines.CoroutineScope
