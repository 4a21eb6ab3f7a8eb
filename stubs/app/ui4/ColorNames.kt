// Color.f and Color.b: two of the Compose Color companion's colours (androidx.compose.ui.graphics.Color)
// under the minified names the skeleton loader's draw (app.ui4.GradientDrawInvoker) uses: f the clear
// start of its shimmer, b the light end it sweeps to.
package app.ui4

import androidx.compose.ui.graphics.Color

internal val Color.Companion.f: Color get() = Color.Transparent
internal val Color.Companion.b: Color get() = Color.White
