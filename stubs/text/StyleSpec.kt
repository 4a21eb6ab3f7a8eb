// text.StyleSpec: androidx.compose.ui.text.TextStyle, under the name the decompiled code uses.
package text

typealias StyleSpec = androidx.compose.ui.text.TextStyle
