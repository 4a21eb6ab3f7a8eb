// pager.PagerState: androidx.compose.foundation.pager.PagerState, under the name the decompiled code uses.
package pager

typealias PagerState = androidx.compose.foundation.pager.PagerState
