// Stand-in for the video-stories kit's videos widget in grid layout (not in the tree): its videos
// in rows of the layout's columns; videogrid.GridFactory builds its item decoration and its grid.
package com.ixsafen.blazesdk.features.videos.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import gridstyle.VideoGridStyle
import videogrid.GridFactory

class BlazeVideosWidgetGridView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseVideosWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    override val widgetType: WidgetType = WidgetType.GRID

    override val widgetLayoutManager: GridLayoutManager by lazy { GridFactory(context, this).invoke() as GridLayoutManager }

    override val itemDecoration: VideoGridStyle by lazy { GridFactory(this).invoke() as VideoGridStyle }
}
