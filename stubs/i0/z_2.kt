// Stands for Compose foundation's PagerState under R8's name (the pagers' state the tab rows and
// their analytics read).
package i0

typealias z_2 = androidx.compose.foundation.pager.PagerState
