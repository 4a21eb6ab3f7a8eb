// Stand-in for the video-stories kit's base of its widgets (not in the tree): a frame holding the
// widget's list, laid out by the subclass's layout manager and item decoration once the widget is
// given its layout. The kit's loading of the widget's items from its backend is not rebuilt: the
// list stays empty.
package com.ixsafen.blazesdk.widgets.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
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

    protected fun applyLayout(layout: MelneNexLayout) {
        widgetLayout = layout
        widgetRecyclerView.layoutManager = widgetLayoutManager
        widgetRecyclerView.addItemDecoration(itemDecoration)
    }
}
