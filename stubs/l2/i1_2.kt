// l2.i1_2: compose-ui's PointerInputModifierNode, under the name the decompiled code uses.
package l2

typealias i1_2 = androidx.compose.ui.node.PointerInputModifierNode
