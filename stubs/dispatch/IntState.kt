// dispatch.IntState: androidx.compose.runtime.IntState, under the name the decompiled code uses.
package dispatch

typealias IntState = androidx.compose.runtime.IntState
