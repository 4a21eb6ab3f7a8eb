package ui

import android.view.View

/** True when the parent gives the view an exact size. */
fun isExactly(measureSpec: Int): Boolean = View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY
