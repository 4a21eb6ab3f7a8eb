/*
 * Shows one page of matches as MatchItems, fed by the presenter of its parent
 * MatchesParentFragment, with a message line for a failed or empty page. The page registers with
 * that presenter once its view exists and unregisters when the view is destroyed. Whether it is a
 * results page, and its team, come from the arguments that newInstance sets.
 */
package com.pl.rwc.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.library.cms.rugby.data.models.match.Match
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.matches.item.MatchItem
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * A page of the matches screen: the matches its host's presenter lets through, the completed ones
 * (results) or the others (fixtures), of one team where the screen was opened for it.
 */
class MatchesPageFragment : Fragment(), MatchesPresenter.Listener {

    /**
     * True on the results page; it is read lazily because the arguments are set after
     * construction.
     */
    private val results by lazy { requireArguments().getBoolean(KEY_RESULTS) }
    /**
     * The team id as a string, compared with the API's string team ids; null shows every team.
     */
    private val teamId by lazy { requireArguments().getString(KEY_TEAM_ID) }
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Held only from view creation to view destruction, so that onDestroyView can unregister.
     */
    private var presenter: MatchesPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pools_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Hides the message until matches arrive.
        showMessage(null)
        // When the parent is not a MatchesParentFragment, the page stays empty. Observing calls
        // showMatches at once if the matches have already loaded.
        presenter = (parentFragment as? MatchesParentFragment)?.presenter?.also { it.observe(this) }
    }

    override fun onDestroyView() {
        presenter?.removeObserver(this)
        presenter = null
        super.onDestroyView()
    }

    override fun showMatches(matches: List<Match>?) {
        // A null list (a failed load) stays null through both filters. On the fixtures page a
        // match with status "C" is left out; on the results page only such matches pass.
        val shown = matches
            ?.filter { (it.status == COMPLETED) == results }
            ?.filter { match -> teamId == null || match.teams.orEmpty().any { it.id == teamId } }
        // Clearing first makes each update replace the list instead of adding to it.
        adapter.clear()
        adapter.addAll(shown.orEmpty().map { MatchItem().apply { match = it.toMatchEntity(); backgroundColor = android.R.color.white } })
        showMessage(
            when {
                shown == null -> R.string.rwc_matches_failed
                // An empty list after filtering gets the empty message.
                shown.isEmpty() -> R.string.rwc_pools_empty
                else -> null
            }
        )
    }

    private fun showMessage(message: Int?) {
        // The view is null before onCreateView and after onDestroyView; then nothing is shown.
        view?.requireViewById<TextView>(R.id.tvPageMessage)?.apply {
            visibility = if (message == null) View.GONE else View.VISIBLE
            // Only a non-null message sets the text; hiding the message leaves the last text in
            // place.
            message?.let(::setText)
        }
    }

    companion object {
        /** The rugby API's status of a completed match. */
        private const val COMPLETED = "C"
        private const val KEY_RESULTS = "key-results"
        private const val KEY_TEAM_ID = "key-team-id"

        fun newInstance(results: Boolean, teamId: Long?) = MatchesPageFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_RESULTS, results)
                // With no team the key is absent, so teamId reads as null.
                teamId?.let { putString(KEY_TEAM_ID, it.toString()) }
            }
        }
    }
}
