// pager.PagerItemScope: androidx.compose.foundation.pager.PagerScope, under the name the decompiled code uses.
package pager

typealias PagerItemScope = androidx.compose.foundation.pager.PagerScope
