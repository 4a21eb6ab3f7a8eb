// theme.SwitchColors: androidx.compose.material3.SwitchColors, under the name the decompiled code uses.
package theme

typealias SwitchColors = androidx.compose.material3.SwitchColors
