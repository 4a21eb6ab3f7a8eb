// f0.y_2: androidx.compose.foundation.lazy.LazyListState, under the name the decompiled code uses.
package f0

typealias y_2 = androidx.compose.foundation.lazy.LazyListState
