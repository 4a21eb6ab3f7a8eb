package app.http

import app.dispatch.ComposerUtils
import app.entity.MatchStatus
import functions.ComposableInvoker2
import app.match.MatchStatusActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Composable lambda shared by two call sites; variant picks which view is rendered.
class StatusUpdateAction : ComposableInvoker2 {

    /**
     * Fixed by the constructor used: 0 for the modifier overload, 1 for the match-status overload.
     * invoke dispatches on it.
     */
    val variant: Int
    val subject: Any
    val firstFlag: Boolean
    val secondFlag: Boolean
    val extra: Any

    /**
     * The changed argument is not stored. invoke passes fixed changed flags instead.
     */
    constructor(modifier: Modifier, firstFlag: Boolean, secondFlag: Boolean, onToggle: Function1<*, *>, changed: Int) {
        variant = 0
        subject = modifier
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        extra = onToggle
    }

    constructor(firstFlag: Boolean, matchStatus: MatchStatus, secondFlag: Boolean, broadcasterImageURLs: List<String>, changed: Int) {
        variant = 1
        this.firstFlag = firstFlag
        subject = matchStatus
        this.secondFlag = secondFlag
        extra = broadcasterImageURLs
    }

    /**
     * p1 must be the Composer and p2 is ignored. Any variant other than 0 takes the
     * match-status branch, where the casts of subject and extra throw ClassCastException if their
     * types don't match that branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = subject as Modifier
                val onToggle = extra as Function1<*, *>
                val composer = p1 as Composer
                val flags = ComposerUtils.updateChangedFlags(1)
                MatchStatusActions.toggleRow(modifier, firstFlag, secondFlag, onToggle, composer, flags)
            }
            else -> {
                val matchStatus = subject as MatchStatus
                val broadcasterImageURLs = extra as List<*>
                val composer = p1 as Composer
                val flags = ComposerUtils.updateChangedFlags(4097)
                MatchStatusActions.matchStatusRow(firstFlag, matchStatus, secondFlag, broadcasterImageURLs, composer, flags)
            }
        }
        return Unit
    }
}
