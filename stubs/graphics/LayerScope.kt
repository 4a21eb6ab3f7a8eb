// graphics.LayerScope: androidx.compose.ui.graphics.GraphicsLayerScope, under the name the decompiled code uses.
package graphics

typealias LayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
