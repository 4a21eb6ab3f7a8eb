// f50.CoroutineScope: kotlinx.coroutines.CoroutineScope, under the name the decompiled code uses.
package f50

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
