// Stand-in for the video-stories kit's base of its stories widgets (not in the tree): initWidget
// takes the widget's layout (applied to its list) and the source, player style, caching level,
// ids, delegate and handlers of its stories, which only the kit's loading (not rebuilt) uses.
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

abstract class BlazeBaseStoryWidget(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : BlazeBaseWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    fun initWidget(
        widgetLayout: MelneNexLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetRemoteId: String?,
        widgetCallback: MelneNexDelegate?,
        shouldOrderWidgetByReadStatus: Boolean,
        perItemStyleOverrides: Map<*, *>,
        onWidgetItemClickHandler: Function<MelneNexItemClickHandlerState>?,
    ) {
        applyLayout(widgetLayout)
    }

    /** The kit's loading of the stories is not rebuilt: the list shows again what its adapter holds. */
    override fun reloadWidget() {
        widgetRecyclerView.adapter?.notifyDataSetChanged()
    }
}
