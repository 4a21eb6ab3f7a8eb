// graphics.PathHolder: androidx.compose.ui.graphics.Path, under the name the decompiled code uses
// (an interface on the real one, as Java code names it).
package graphics

interface PathHolder : androidx.compose.ui.graphics.Path
