// Stand-in for the video-stories kit's base of its widgets (not in the tree): a frame holding the
// widget's list, laid out by the subclass's layout manager and item decoration once the widget is
// given its layout. The kit's loading of the widget's items from its backend is not rebuilt: the
// list stays empty. Its view model holds the list position to scroll to once and the refresh of the
// items (a reload of the widget); the skeleton items are sized by the widget and drawn as a row or a
// grid as the widget's type says.
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.viewutil.WeakViewHolder
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

abstract class BlazeBaseWidget(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    abstract val widgetType: WidgetType
    abstract val widgetLayoutManager: RecyclerView.LayoutManager
    abstract val itemDecoration: RecyclerView.ItemDecoration

    val widgetRecyclerView: RecyclerView = BlazeRecyclerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    lateinit var widgetLayout: MelneNexLayout
        private set

    /** The layout the subclasses size their list by. */
    val widgetStyle: MelneNexLayout get() = widgetLayout

    /** The parameters the widget was initialised with; a widget attached before them is not initialised. */
    @JvmField
    var initParams: Any? = null

    /** Called as the widget's list scrolls; the kit's tracking of the items seen is analytics, not rebuilt. */
    fun onWidgetScrolled() {
    }

    /** The widget's view model as the kit's widget callbacks use it (Java: getViewModel()). */
    @get:JvmName("getViewModel")
    val widgetViewModel: BlazeWidgetViewModel = BlazeWidgetViewModel(::reloadWidget)

    /** The container the skeleton items take their size from: the widget itself. */
    val containerSizeProviderForAdapter: WeakViewHolder get() = WeakViewHolder(this)

    /** A grid widget's items are laid out as a grid, any other's as a row. */
    val viewType: BlazeViewType
        get() = if (widgetType == WidgetType.GRID) BlazeViewType.GRID_VIEW else BlazeViewType.ROW_VIEW

    /** Loads the widget's items again. */
    abstract fun reloadWidget()

    /** Gives the list its layout manager and item decoration once, before an adapter is set on it. */
    fun prepareAdapter() {
        if (widgetRecyclerView.layoutManager === widgetLayoutManager) return
        widgetRecyclerView.layoutManager = widgetLayoutManager
        widgetRecyclerView.addItemDecoration(itemDecoration)
    }

    protected fun applyLayout(layout: MelneNexLayout) {
        widgetLayout = layout
        prepareAdapter()
    }
}

/** The kit's view model of a widget: the list position to scroll to once it is set, and the refresh of the items. */
class BlazeWidgetViewModel(private val reload: () -> Unit) : ViewModel() {
    @JvmField
    val pendingScrollPosition = MutableLiveData<Int?>()

    fun refreshData() = reload()
}
