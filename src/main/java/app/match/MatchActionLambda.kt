/*
 * Stores the arguments of one of three composable calls so invoke can repeat that call with the
 * Composer passed as its first argument; the second argument is ignored. Mode 0 passes a match
 * entity, a label list and two flags to RouteBase.i, and mode 1 passes the same arguments to
 * RouteBase.g. Mode 2, which only the five-argument constructor sets, passes a team abbreviation
 * string and a modifier to MatchActionButton. Every branch sets the lowest bit of the stored
 * changed value before passing it to updateChangedFlags, and then returns Unit.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.components.MatchActionButton
import app.garremex.GarreMexUiEntity

/**
 * Restart lambda for the match composables: modes 0 and 1 redraw the match content,
 * mode 2 the team abbreviation button.
 */
class ComposableMatchContentLambda : (Any?, Any?) -> Any? {
    /**
     * Fixed at construction: the five-argument constructor sets 2, and the other constructor
     * stores whatever the caller passes. There, 0 and 1 pick their own calls and any other value
     * falls through to the button branch.
     */
    val mode: Int
    /**
     * Content is a GarreMexUiEntity in modes 0 and 1 and a String in mode 2; a mismatched mode
     * fails the cast in invoke.
     */
    val content: Any
    val detail: Any
    val firstFlag: Boolean
    val secondFlag: Boolean
    val changed: Int

    constructor(teamAbbr: String, modifier: Modifier, firstFlag: Boolean, secondFlag: Boolean, changed: Int) {
        mode = 2
        this.content = teamAbbr
        this.detail = modifier
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.changed = changed
    }

    constructor(
        match: GarreMexUiEntity,
        firstFlag: Boolean,
        labels: List<*>,
        secondFlag: Boolean,
        changed: Int,
        mode: Int,
    ) {
        this.mode = mode
        this.content = match
        this.firstFlag = firstFlag
        this.detail = labels
        this.secondFlag = secondFlag
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val match = content as GarreMexUiEntity
                val labels = detail as List<*>
                val composer = p1 as Composer
                // Example: changed 6 becomes 7 here, and the other two branches repeat the same
                // step.
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
                com.bumptech.glide.RouteBase.i(match, firstFlag, labels, secondFlag, composer, flags)
            }
            1 -> {
                val match = content as GarreMexUiEntity
                val labels = detail as List<*>
                val composer = p1 as Composer
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
                com.bumptech.glide.RouteBase.g(match, firstFlag, labels, secondFlag, composer, flags)
            }
            else -> {
                val teamAbbr = content as String
                val modifier = detail as Modifier
                val composer = p1 as Composer
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
                MatchActionButton(teamAbbr, modifier, firstFlag, secondFlag, composer, flags)
            }
        }
        return Unit
    }
}
