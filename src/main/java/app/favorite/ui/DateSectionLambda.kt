/*
 * Holds the arguments of one of two composables in shared untyped fields and replays that call
 * when the runtime invokes it with a composer. The constructor that is used fixes the mode, and
 * invoke casts the fields back by that mode.
 */
package app.favorite.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import content.ListItem
import format.ItemStyle
import schedule.DateSection
import unnamed.ItemActions
import widget.ItemRow

/**
 * Restart lambda shared by two composables: mode 0 re-invokes the date section,
 * any other mode re-invokes the item row.
 */
class DateSectionLambda : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors; it decides how first, second and third are cast in invoke, so
     * fields and mode must always come from the same constructor.
     */
    private val mode: Int
    private val first: Any?
    private val second: Any?
    private val timestamp: Long
    private val third: Any?
    private val flags: Int

    constructor(
        item: ListItem,
        style: ItemStyle,
        timestamp: Long,
        actions: ItemActions,
        changed: Int,
    ) {
        // Here the changed bits are kept and later ORed with 1 before being passed to
        // updateChangedFlags.
        mode = 1
        first = item
        second = style
        this.timestamp = timestamp
        third = actions
        flags = changed
    }

    constructor(
        modifier: Modifier,
        date: String,
        subtitle: String?,
        timestamp: Long,
        changed: Int,
        defaults: Int,
    ) {
        // The changed argument is dropped here; only the defaults mask is kept, and it is passed
        // unchanged as DateSection's last argument.
        mode = 0
        first = modifier
        second = date
        third = subtitle
        this.timestamp = timestamp
        flags = defaults
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val modifier = first as Modifier
                val date = second as String
                val subtitle = third as String?
                DateSection(
                    modifier,
                    date,
                    subtitle,
                    timestamp,
                    composer,
                    updateChangedFlags(1),
                    flags
                )
            }
            else -> {
                // These casts succeed only for objects built by the five-argument constructor; a
                // mode-0 instance never reaches this branch.
                val item = first as ListItem
                val style = second as ItemStyle
                val actions = third as ItemActions
                ItemRow(item, style, timestamp, actions, composer, updateChangedFlags(flags or 1))
            }
        }
    }
}
