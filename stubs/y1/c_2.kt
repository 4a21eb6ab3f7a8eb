// y1.c_2: Compose's Painter (androidx.compose.ui.graphics.painter.Painter), under the name the decompiled code uses.
package y1

typealias c_2 = androidx.compose.ui.graphics.painter.Painter
