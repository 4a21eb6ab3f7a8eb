// m1.l: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package m1

typealias l = androidx.compose.ui.Modifier
