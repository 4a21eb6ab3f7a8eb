/*
 * Fills a lazy list with one pool's table: a header, a divider, then one row per standings entry
 * of the selected pool. The type value chooses between the short and the full layout.
 */
package app.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import matchdata.TableInfo

/**
 * Builds tournament pool list content.
 *
 * @param type 0: short table with the next opponent, otherwise: full standings table
 */
class TournamentPoolList(
    private val pools: TableInfo,
    private val context: Context,
    private val type: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Any value other than 0 falls through to the full table.
        when (type) {
            0 -> {
                p1.item(content = TournamentPoolHeader.ALT_HEADER)
                p1.item(content = {
                    HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.subtle)
                })
                // The row count is the selected pool's entry count, or 0 when entries is null,
                // which leaves only the header and its divider. The row lambda therefore receives
                // indices from 0 to size minus 1.
                p1.items(
                    count = pools.standings[pools.index].entries?.size ?: 0,
                    itemContent = TeamRowItems.withNextOpponent(pools, context),
                )
            }
            else -> {
                p1.item(content = TournamentPoolHeader.FULL_HEADER)
                p1.item(content = {
                    HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.subtle)
                })
                p1.items(
                    count = pools.standings[pools.index].entries?.size ?: 0,
                    itemContent = TeamRowItems.full(pools, context),
                )
            }
        }
    }
}
