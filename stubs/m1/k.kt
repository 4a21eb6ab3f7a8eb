// m1.k: androidx.compose.ui.Modifier.Node, under the name the decompiled code uses.
package m1

typealias k = androidx.compose.ui.Modifier.Node
