// x2.q_2: androidx.compose.ui.text.font.FontVariation.Settings, under the name the decompiled code uses.
package x2

typealias q_2 = androidx.compose.ui.text.font.FontVariation.Settings
