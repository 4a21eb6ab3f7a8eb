// ui.ColorPalette: material3's ColorScheme, under the name the decompiled code uses.
package ui

typealias ColorPalette = androidx.compose.material3.ColorScheme
