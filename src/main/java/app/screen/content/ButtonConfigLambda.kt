/*
 * When Compose calls it, it re-runs ColorMath.ButtonContent with the stored config, padding and
 * line limit, passing the fixed flags 9 through updateChangedFlags.
 */
package app.screen.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.ContentFetcher
import button.ColorMath

// Restart lambda that re-invokes the button content composable.
class ButtonConfigLambda(
    val btnConfig: ContentFetcher, val paddingDp: Long, val maxLines: Int?,
    changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, forceRecomposition: Int) {
        ColorMath.ButtonContent(btnConfig, paddingDp, maxLines, composer, updateChangedFlags(9))
    }

}
