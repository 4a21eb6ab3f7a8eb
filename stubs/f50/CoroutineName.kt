// f50.CoroutineName: kotlinx.coroutines.CoroutineName, under the name the decompiled code uses.
package f50

typealias CoroutineName = kotlinx.coroutines.CoroutineName
