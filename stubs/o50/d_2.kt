// o50.d_2: kotlinx.coroutines.sync.Mutex, under the name the decompiled code uses.
package o50

typealias d_2 = kotlinx.coroutines.sync.Mutex
