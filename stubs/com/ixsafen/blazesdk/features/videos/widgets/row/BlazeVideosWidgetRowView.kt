// Stand-in for the video-stories kit's videos widget in row layout (not in the tree): its videos
// side by side in one horizontal list.
package com.ixsafen.blazesdk.features.videos.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import decoration.HorizontalMarginItemDecoration

class BlazeVideosWidgetRowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseVideosWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    override val widgetType: WidgetType = WidgetType.ROW

    override val widgetLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override val itemDecoration: HorizontalMarginItemDecoration by lazy { HorizontalMarginItemDecoration(this) }
}
