// graphics.PathMeasureWrapper: androidx.compose.ui.graphics.AndroidPathMeasure, under the name the
// decompiled code uses; it measures through the Android PathMeasure it is given.
package graphics

import androidx.compose.ui.graphics.AndroidPathMeasure
import androidx.compose.ui.graphics.PathMeasure

class PathMeasureWrapper(measure: android.graphics.PathMeasure) : PathMeasure by AndroidPathMeasure(measure)
