/*
 * Holds the arguments for one of two composable calls and repeats that call when invoked with a
 * Composer as the first argument. The constructor used fixes mode, and mode decides which call
 * runs and what target, first and second mean.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.entity.MatchMetadata
import app.events.MetadataEventCard

/**
 * Restart lambda for two composables: mode 0 redraws the modifier based content,
 * mode 1 the metadata event card.
 */
class ComposableEventLambda : (Any?, Any?) -> Any? {
    /**
     * Only ever 0 or 1. invoke sends 0 to RouteBase.h with the modifier and every other value to
     * MetadataEventCard.
     */
    val mode: Int
    val first: Int
    val target: Any
    /**
     * Holds the changed flags in mode 1 and the second int argument in mode 0.
     */
    val second: Int

    constructor(first: Int, metadataEventEntity: MatchMetadata, changed: Int) {
        mode = 1
        this.first = first
        this.target = metadataEventEntity
        this.second = changed
    }

    constructor(modifier: Modifier, first: Int, second: Int, changed: Int) {
        mode = 0
        this.target = modifier
        this.first = first
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val modifier = target as Modifier
                val composer = p1 as Composer
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(1)
                com.bumptech.glide.RouteBase.h(modifier, first, second, composer, flags)
            }
            else -> {
                val event = target as MatchMetadata
                val composer = p1 as Composer
                // Or-ing in the lowest bit before updateChangedFlags turns changed 4 into 5.
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(second or 1)
                MetadataEventCard(first, event, composer, flags)
            }
        }
        return Unit
    }
}
