/*
 * Holds the arguments for one items card and replays them into TypeUtils.itemsCard when invoked
 * with a composer. The second invoke argument is cast to Int and then ignored. The change flags
 * passed on come from defaultFlags with bit 1 set, run through ComposerUtils.updateFlags, while
 * currentFlags is forwarded unchanged.
 */
package app.ui3

import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import items.TypeUtils
import app.dispatch.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentWrapperLambda(public final val                                      modifier: (Modifier)?,
                                    public final val                           content: ContentItem,
                                    public final val                              title: (String)?,
                                    public final val                            message: (String)?,
                                    public final val                             config: (ContentItemsCardConfig),
                                    public final val onAction: (() -> Unit)?,
                                    public final val                        defaultFlags: (Int),
                                    public final val                      currentFlags: (Int),
                                    ) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        composer: Any?,
        int: Any?
    ): Any? {
        // Both casts throw ClassCastException if the caller passes something other than a Composer
        // and an Int.
        val composerValue = composer as Composer
        int as Int
        // Setting bit 1 is unconditional; for example, defaultFlags 6 becomes 7 and defaultFlags 7
        // stays 7 before updateFlags.
        val changed = ComposerUtils.updateFlags(defaultFlags or 1)
        TypeUtils.itemsCard(modifier, content, title, message, config, onAction, composerValue, changed, currentFlags)
        return Unit
    }
}
