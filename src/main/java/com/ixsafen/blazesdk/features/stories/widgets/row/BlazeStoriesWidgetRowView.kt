package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import decoration.HorizontalMarginItemDecoration

/**
 * A class that represents the default implementation for presenting the Stories widget in row layout.
 *
 * Since the default implementation of [BlazeStoriesWidgetRowView] uses RecyclerView:
 * Consumer of this class should make sure to introduce the widget into the view hierarchy and set its layout params
 * OR set layout params after instantiation as well as call the relevant state handlers (e.g: in fragment lifecycle)
 */
class BlazeStoriesWidgetRowView @JvmOverloads @Keep internal constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : BlazeBaseStoryWidget(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Reports this widget as ROW for analytics and any base-class logic that branches on the type.
     */
    override val widgetType: WidgetType = WidgetType.ROW

    /**
     * LinearLayoutManager(context) defaults to vertical orientation; horizontal layout must come
     * from elsewhere.
     */
    override val widgetLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    /**
     * Lazy so one decoration instance is built after construction and reused.
     */
    override val itemDecoration: HorizontalMarginItemDecoration by lazy {
        HorizontalMarginItemDecoration(this)
    }

    companion object {
        /**
         * Zero means no default style attribute or resource is applied.
         */
        internal const val DEFAULT_VALUE = 0
    }
}
