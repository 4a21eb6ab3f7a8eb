/*
 * Wraps ViewPager so an IllegalArgumentException thrown while deciding whether to intercept a
 * touch is swallowed rather than propagated.
 */
package com.pl.rwc.gallery.modal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false leaves the gesture with the child view.
            return false
        }

    }
}
