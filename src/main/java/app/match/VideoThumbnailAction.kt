/*
 * Passes modifier and videoEntity, together with the Composer taken from p1, to
 * com.bumptech.glide.c_2.h. Both caseIndex branches make the identical call with changed-flags
 * value 65, so caseIndex does not change the result.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import content2.VideoEntity

class VideoThumbnailAction(
    val modifier: Modifier,
    val videoEntity: VideoEntity,
    changed: Int,
    val caseIndex: Int
) : functions.ComposableInvoker2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // The cast throws if p2 is not an Int.
        p2 as Int
        when (caseIndex) {
            0 -> {
                com.bumptech.glide.c_2.h(
                    modifier,
                    videoEntity,
                    composer,
                    app.dispatch.ComposerUtils.updateChangedFlags(65)
                )
            }
            else -> {
                com.bumptech.glide.c_2.h(
                    modifier, videoEntity,
                    composer, app.dispatch.ComposerUtils.updateChangedFlags(65)
                )
            }
        }
        return Unit
    }

}
