package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import decoration.GridSpacingItemDecoration

/**
 * A class that represents the default implementation for presenting the Stories widget in grid layout.
 *
 * Since the default implementation of [BlazeStoriesWidgetGridView] uses RecyclerView:
 * Consumer of this class should make sure to introduce the widget into the view hierarchy and set its layout params
 * OR set layout params after instantiation as well as call the relevant state handlers (e.g: in fragment lifecycle)
 */
class BlazeStoriesWidgetGridView @JvmOverloads @Keep internal constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : BlazeBaseStoryWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Reports this widget as GRID for analytics and any base-class logic that branches on the
     * type.
     */
    override val widgetType: WidgetType = WidgetType.GRID

    /**
     * Lazy so the span count is read from widgetStyle on first use; a later style change does not
     * alter an existing manager.
     */
    override val widgetLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            context,
            widgetStyle.itemsInRowCountVertical,
        )
    }

    /**
     * Lazy so the decoration is created once, after construction, with a reference to this view.
     */
    override val itemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(this)
    }

    companion object {
        /**
         * Zero means no default style attribute or resource is applied.
         */
        internal const val DEFAULT_VALUE = 0
    }
}
