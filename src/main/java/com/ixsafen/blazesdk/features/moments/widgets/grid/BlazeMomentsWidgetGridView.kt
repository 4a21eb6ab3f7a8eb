package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The moments widget in grid layout, as the host app places it in its view hierarchy; the app's
 * callbacks only receive it.
 */
class BlazeMomentsWidgetGridView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet)
