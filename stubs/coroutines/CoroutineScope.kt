// coroutines.CoroutineScope: kotlinx.coroutines.CoroutineScope, under the name the decompiled code uses.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
