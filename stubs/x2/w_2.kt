// x2.w_2: Compose's resource font (androidx.compose.ui.text.font.ResourceFont, whose constructor is
// internal), under the name the decompiled code uses; hands on to the library's Font(...) factory.
package x2

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font

@OptIn(ExperimentalTextApi::class)
class w_2(val a: Int, val b: r_2, val c: q_2) {
    val font: Font get() = Font(a, b, variationSettings = c)
}
