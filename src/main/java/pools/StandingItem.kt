/*
 * Binds one pool table row of four text columns, used for the team rows and for the bold header
 * row that PoolsPageFragment puts above each pool.
 */
package pools

import android.graphics.Typeface
import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of a pool table: position, team, matches played and points; a pool's header row in bold. */
class StandingItem(
    private val position: String,
    private val team: String,
    private val played: String,
    private val points: String,
    private val isHeader: Boolean = false,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_pool_standing

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val style = if (isHeader) Typeface.BOLD else Typeface.NORMAL
        with(viewHolder.root) {
            // Qualified because bind's position parameter, the adapter index, shadows the row's
            // position text.
            listOf(
                R.id.tvPosition to this@StandingItem.position,
                R.id.tvTeam to team,
                R.id.tvPlayed to played,
                R.id.tvPoints to points,
            ).forEach { (id, text) ->
                requireViewById<TextView>(id).apply {
                    this.text = text
                    // The points column keeps its layout typeface; the other three columns turn
                    // bold in a header row.
                    if (id != R.id.tvPoints) setTypeface(null, style)
                }
            }
        }
    }
}
