// t2.e0_2: androidx.compose.ui.text.TextStyle, under the name the decompiled code uses.
package t2

typealias e0_2 = androidx.compose.ui.text.TextStyle
