// scrolling.ScrollState: androidx.compose.foundation.ScrollState, under the name the decompiled code uses.
package scrolling

typealias ScrollState = androidx.compose.foundation.ScrollState
