package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Layout params of a StorytellerAspectLayout's child: ignoreShift keeps it where it is laid out. */
class AspectLayoutParams : FrameLayout.LayoutParams {
    var ignoreShift = false

    constructor() : super(MATCH_PARENT, MATCH_PARENT)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
