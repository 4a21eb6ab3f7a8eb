/*
 * Replays a stored call to ContentCards.contentCard with all captured arguments when invoked with
 * a composer. The second invoke argument is cast to Int and then dropped. The change flags come
 * instead from the stored changed value with bit 1 set and from changed1 as is, each run through
 * ComposerUtils.updateFlags, while defaults passes through untouched.
 */
package app.ui3

import app.content.ContentFetcher
import settings.ConsentSettings
import app.content5.ContentItem
import app.dispatch.ComposerUtils
import screens.ContentCards
import text.Database
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Captures every argument of ContentCards.contentCard so the call can be replayed later;
 * secondaryStyle is kept as a property and passed on with the rest.
 */
class ScreenContentLambda(
    val modifier: Modifier,    val content: ContentItem,    val title: String?,    val message: String?,    val config: ConsentSettings,    val buttonConfig: ContentFetcher,    val enabled: Boolean,    val showIcon: Boolean,    val showDivider: Boolean,    val showBadge: Boolean,    val expanded: Boolean,    val textStyle: Database?,    val primaryColor: Long,    val secondaryStyle: Database?,    val secondaryColor: Long,    val onClick: (() -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?>{
        override fun invoke(
            composerArg: Any?,
            changedArg: Any?
        ): Any? {
            val composer = composerArg as Composer
            // The cast throws ClassCastException for a non-Int, although the value is never used.
            changedArg as Int
            // For example, changed 4 becomes 5 before updateFlags, while changed1 gets no extra
            // bit.
            val changedFlags = ComposerUtils.updateFlags(changed or 1)
            val changed1Flags = ComposerUtils.updateFlags(changed1)
            ContentCards.contentCard(modifier, content, title, message, config, buttonConfig, enabled, showIcon, showDivider, showBadge, expanded, textStyle, primaryColor, secondaryStyle, secondaryColor, onClick, composer, changedFlags, changed1Flags, defaults)
            return Unit
        }
    }
