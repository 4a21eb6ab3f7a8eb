// Stand-in for the video-stories kit's skeleton item (not in the tree): the grey placeholder a
// widget shows in place of an item while its items load, sized from the widget's container and
// layout as the kit's items are.
package com.ixsafen.blazesdk.widgets.skeletons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import app.viewutil.WeakViewHolder
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

class SkeletonItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    /**
     * Sizes the placeholder: in a grid one column of the container's width (the layout's items
     * in a row), in a row that width as a square; nothing while the container is gone or unmeasured.
     */
    fun g(containerSizeProvider: WeakViewHolder, layout: MelneNexLayout, viewType: BlazeViewType) {
        val container = containerSizeProvider.containerRef.get() ?: return
        if (container.width <= 0) return
        val side = container.width / layout.itemsInRowCountVertical.coerceAtLeast(1)
        val params = layoutParams ?: return
        if (viewType == BlazeViewType.ROW_VIEW) params.width = side
        params.height = side
        layoutParams = params
    }
}
