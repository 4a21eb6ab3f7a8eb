/*
 * Shows home elements in a RecyclerView through HomeAdapter, with a spinner while loading. The
 * delegate, theme and uiStyle properties forward to the adapter and redraw it, and theme and
 * uiStyle also recolor the spinner. Nothing loads until reloadData, which runs the home elements
 * use case in the lifecycle scope of the owner found from the context.
 */
package com.torsano.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bj.StorytellerTheme
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.list.StorytellerHomeDelegate
import jm.GetHomeElementsUseCase
import kl.HomeAdapter
import kl.HomeUseCaseFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import oi.LayoutIds
import oi.StyleableAttrs
import oi.ViewIds
import ri.MissingLifecycleOwnerException as LifecycleOwnerNotFoundException
import ri.findLifecycleOwner as lifecycleOwner
import ri.setIndeterminateColor

@Keep
public class StorytellerHomeView : FrameLayout {
    private val homeAdapter: HomeAdapter
    private var themeState: StorytellerTheme
    public var homeId: String
    var progressBar: ProgressBar

    /**
     * An empty job, so the first updateDataSources can cancel without a null check.
     */
    private var updateDataJob: Job = Job()

    public var delegate: StorytellerHomeDelegate?
        get() = homeAdapter.delegate
        set(value) {
            homeAdapter.delegate = value
            homeAdapter.notifyDataSetChanged()
        }

    public var theme: StorytellerTheme
        get() = themeState
        set(value) {
            themeState = value
            homeAdapter.theme = value
            homeAdapter.notifyDataSetChanged()
            themeProgress()
        }

    public var uiStyle: StorytellerListViewStyle
        get() = homeAdapter.uiStyle
        set(value) {
            homeAdapter.uiStyle = value
            homeAdapter.notifyDataSetChanged()
            // The constructor sets uiStyle before progressBar is assigned. The view is not
            // attached at that point, so themeProgress is skipped.
            if (isAttachedToWindow) themeProgress()
        }

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val currentTheme = Storyteller.globalUiThemeOrDefault(context)
        // Throws LifecycleOwnerNotFoundException when the context gives no lifecycle owner, so the
        // view cannot be built without one.
        homeAdapter = HomeAdapter(Storyteller.globalUiThemeOrDefault(context), getLifecycleScope())
        themeState = currentTheme
        homeId = ""

        // Must run before the findViewById calls below, which look up views in this layout.
        inflate(context, LayoutIds.view_storyteller_home, this)

        var style = StorytellerListViewStyle.AUTO.value
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.StorytellerHomeView,
            0,
            0,
        ).apply {
            try {
                style = getInt(
                    StyleableAttrs.StorytellerHomeView_uiStyle,
                    style
                )
                uiStyle = StorytellerListViewStyle.from(style)
                // An absent homeId attribute leaves it empty.
                homeId = (getString(StyleableAttrs.StorytellerHomeView_homeId) ?: "")
            } finally {
                recycle()
            }
        }

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = homeAdapter
        }

        progressBar = findViewById(ViewIds.progressBar)
    }

    /**
     * Applies the spinner color for a uiStyle that was set before attachment, since the setter
     * skipped it then.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        themeProgress()
    }

    public fun reloadData() {
        updateDataSources(homeId)
    }

    /**
     * Built from HomeUseCaseFactory on the first load.
     */
    private val getHomeElementsUseCase: GetHomeElementsUseCase by lazy(HomeUseCaseFactory)

    private fun getLifecycleOwner(): LifecycleOwner {
        return context.lifecycleOwner()
            ?: throw LifecycleOwnerNotFoundException()
    }

    private fun getLifecycleScope(): LifecycleCoroutineScope {
        return getLifecycleOwner().lifecycleScope
    }

    private fun themeProgress() {
        val color = theme.groupCTAView(context, uiStyle).spinnerColor().color()
        progressBar.setIndeterminateColor(color)
    }

    private fun updateDataSources(homeId: String) {
        // Cancelling the earlier load means only the newest request writes to the adapter.
        updateDataJob.cancel()
        updateDataJob = getLifecycleScope().launch {
            updateHomeData(this@StorytellerHomeView, homeId)
        }
    }

    /**
     * Runs in lifecycleScope on the main thread, so it touches views directly. A null result
     * clears the list and reports false to the delegate, and any list reports true.
     */
    private suspend fun updateHomeData(view: StorytellerHomeView, homeId: String) {
        view.progressBar.visibility = VISIBLE
        val elements = view.getHomeElementsUseCase(homeId)
        view.progressBar.visibility = GONE
        view.homeAdapter.elements = elements.orEmpty()
        view.delegate?.onDataLoadComplete(elements != null)
    }
}
