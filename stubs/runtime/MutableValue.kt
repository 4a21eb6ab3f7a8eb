// runtime.MutableValue: androidx.compose.runtime.MutableState, under the name the decompiled code uses.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
