// r2.i_2: androidx.compose.ui.semantics.SemanticsPropertyReceiver, under the name the decompiled code uses.
package r2

typealias i_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
