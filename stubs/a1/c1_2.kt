// a1.c1_2: androidx.compose.runtime.MutableState, under the name the decompiled code uses.
package a1

typealias c1_2<T> = androidx.compose.runtime.MutableState<T>
