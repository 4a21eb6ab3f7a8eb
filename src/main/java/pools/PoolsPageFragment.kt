/*
 * Shows one page of the pools and knockouts screen as a list, filled from the presenter held by
 * the parent PoolsAndKnockoutsFragment. The page number comes from the arguments that newInstance
 * sets. Each page ignores the show call meant for the other page. The fragment observes the
 * presenter once its list view exists and stops in onDestroyView, so results reach only a live
 * view. Both show calls end in show, which replaces the whole list and picks the message line.
 */
package pools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.library.cms.rugby.data.models.event.StandingsTable
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.main.poolsAndKnockouts.PoolsAndKnockoutsFragment
import com.pl.rwc.matches.item.MatchItem
import com.telvidor.main.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * A page of the pools and knockouts screen: the pool tables ([PAGE_POOLS]) or the knockout
 * matches ([PAGE_KNOCKOUTS]), as its host's presenter loads them.
 */
class PoolsPageFragment : Fragment(), PoolsAndKnockoutsPresenter.Listener {

    /**
     * Read on first use from the arguments newInstance sets; PoolsPagerAdapter passes its
     * position, so 0 is the pools page and 1 the knockouts page.
     */
    private val page by lazy { requireArguments().getInt(KEY_PAGE) }
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private var presenter: PoolsAndKnockoutsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pools_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Hides the message line until the first result arrives.
        showMessage(null)
        // Stays null when the parent is not a PoolsAndKnockoutsFragment, and then nothing fills
        // the page.
        presenter = (parentFragment as? PoolsAndKnockoutsFragment)?.presenter?.also { it.observe(this) }
    }

    override fun onDestroyView() {
        presenter?.removeObserver(this)
        presenter = null
        super.onDestroyView()
    }

    override fun showPools(tables: List<StandingsTable>?) {
        if (page != PAGE_POOLS) return
        // Each table becomes a bold header row (pool label, played and points titles) followed by
        // its entries, so two pools of four teams give ten rows; null tables stay null and show
        // the failure message.
        show(tables?.flatMap { table ->
            listOf(StandingItem("", table.label.orEmpty(), getString(R.string.rwc_pools_played), getString(R.string.rwc_pools_points), true)) +
                table.entries.orEmpty().map { entry ->
                    StandingItem(
                        entry.positionLabel.orEmpty(),
                        entry.team?.name.orEmpty(),
                        entry.played?.toString().orEmpty(),
                        entry.points?.toString().orEmpty(),
                    )
                }
        })
    }

    override fun showKnockouts(matches: List<MatchEntity>?) {
        if (page != PAGE_KNOCKOUTS) return
        show(matches?.map { MatchItem().apply { match = it; backgroundColor = android.R.color.white } })
    }

    /** Shows [items], or says that there are none yet or that the load failed (null). */
    private fun show(items: List<Group>?) {
        adapter.clear()
        adapter.addAll(items.orEmpty())
        // Null items mean the load failed and an empty list means there is nothing yet; the old
        // rows are cleared in either case.
        showMessage(
            when {
                items == null -> R.string.rwc_pools_failed
                items.isEmpty() -> R.string.rwc_pools_empty
                else -> null
            }
        )
    }

    /**
     * Does nothing while the view is gone; a null message hides the line, any other value shows
     * that string resource.
     */
    private fun showMessage(message: Int?) {
        view?.requireViewById<TextView>(R.id.tvPageMessage)?.apply {
            visibility = if (message == null) View.GONE else View.VISIBLE
            message?.let(::setText)
        }
    }

    companion object {
        const val PAGE_POOLS = 0
        const val PAGE_KNOCKOUTS = 1
        private const val KEY_PAGE = "key-page"

        fun newInstance(page: Int) = PoolsPageFragment().apply { arguments = Bundle().apply { putInt(KEY_PAGE, page) } }
    }
}
