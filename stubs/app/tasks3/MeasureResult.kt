// app.tasks3.MeasureResult: compose-ui's MeasureResult under the name the decompiled code uses;
// it hands on to the real result.
package app.tasks3

import androidx.compose.ui.layout.MeasureResult as UiMeasureResult

class MeasureResult(@JvmField val result: UiMeasureResult) : UiMeasureResult by result
