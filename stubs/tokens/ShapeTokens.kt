// tokens.ShapeTokens: Material 3's shape tokens (androidx.compose.material3.tokens.ShapeTokens),
// under the name and the field names the decompiled code reads.
package tokens

import shape.CornerShape
import androidx.compose.material3.tokens.ShapeTokens as Material3ShapeTokens

object ShapeTokens {
    @JvmField val CORNER_EXTRA_LARGE = CornerShape(Material3ShapeTokens.CornerExtraLarge)
    @JvmField val CORNER_EXTRA_SMALL = CornerShape(Material3ShapeTokens.CornerExtraSmall)
    @JvmField val CORNER_LARGE = CornerShape(Material3ShapeTokens.CornerLarge)
    @JvmField val CORNER_MEDIUM = CornerShape(Material3ShapeTokens.CornerMedium)
    @JvmField val CORNER_SMALL = CornerShape(Material3ShapeTokens.CornerSmall)
}
