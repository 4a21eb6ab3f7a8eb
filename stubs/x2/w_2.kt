// x2.w_2: Compose's resource font (androidx.compose.ui.text.font.ResourceFont, whose constructor is
// internal), under the name the decompiled code uses; hands on to the library's Font(...) factory.
package x2

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalTextApi::class)
class w_2(val a: Int, val b: FontWeight, val c: FontVariation.Settings) {
    val font: Font get() = Font(a, b, variationSettings = c)
}
