// shape.CornerShape: Compose foundation's CornerBasedShape (androidx.compose.foundation.shape), under
// the name the decompiled code uses; it hands on to the Compose shape it wraps.
package shape

import androidx.compose.ui.graphics.Shape

class CornerShape(shape: Shape) : Shape by shape
