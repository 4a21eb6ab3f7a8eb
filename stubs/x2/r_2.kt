// x2.r_2: androidx.compose.ui.text.font.FontWeight, under the name the decompiled code uses.
package x2

typealias r_2 = androidx.compose.ui.text.font.FontWeight
