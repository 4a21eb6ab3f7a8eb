/*
 * Gives every match-centre page the same lifecycle. onCreateView builds a padded vertical list
 * inside a scroll view, onViewCreated calls refresh, refresh subscribes to the subclass's load on
 * the app's schedulers, and show replaces the rows with one TextView per line. onDestroyView
 * clears the subscriptions and the list, so results are not shown after the view is gone.
 */
package matchtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.util.Logger
import com.rxutils.schedulers.DefaultSchedulerProvider
import com.rxutils.transformers.applySchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** A page of the Rwc23 match centre: the rows it loads from the rugby API for the match in its arguments. */
abstract class MatchTabPageFragment : Fragment() {

    /**
     * Lazy, so the arguments set by forMatch are read on first use; a page created without
     * arguments throws from requireArguments.
     */
    protected val matchId: String by lazy { requireArguments().getString(ARG_MATCH_ID).orEmpty() }

    private val disposables = CompositeDisposable()
    private var rows: LinearLayout? = null

    /** The page's rows for match [matchId]. */
    protected abstract fun load(api: ComplimentaryApiService, matchId: Long): Single<List<String>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels, for example 48 px at density 3.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        rows = list
        return NestedScrollView(context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun onDestroyView() {
        disposables.clear()
        rows = null
        super.onDestroyView()
    }

    /** Loads the page's rows again. */
    fun refresh() {
        // An id that is missing or not numeric makes refresh return without loading.
        val id = matchId.toLongOrNull() ?: return
        // requireContext throws if refresh is called while the fragment is not attached.
        val api = CoreApplication.coreComponent(requireContext()).complimentaryApiService()
        // Each call adds a subscription without disposing earlier ones, so overlapping loads each
        // call show and the last one to finish wins.
        disposables.add(
            load(api, id)
                .applySchedulers(DefaultSchedulerProvider())
                .subscribe(::show) { Logger.debug("Match $matchId: ${javaClass.simpleName} not loaded: $it") }
        )
    }

    private fun show(lines: List<String>) {
        val list = rows ?: return
        list.removeAllViews()
        lines.forEach { line -> list.addView(TextView(list.context).apply { text = line }) }
    }

    companion object {
        const val ARG_MATCH_ID = "match_id"

        /** [this] page, for match [matchId]. */
        fun <T : MatchTabPageFragment> T.forMatch(matchId: String): T = apply { arguments = bundleOf(ARG_MATCH_ID to matchId) }
    }
}
