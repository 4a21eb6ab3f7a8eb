// layout.Insets: foundation-layout's WindowInsets, under the name the decompiled code uses.
package layout

typealias Insets = androidx.compose.foundation.layout.WindowInsets
