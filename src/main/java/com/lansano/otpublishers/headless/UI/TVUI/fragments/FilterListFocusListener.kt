package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorListFilterFragment

/**
 * The vendor filter's list once it is laid out ([type] 3): the first purpose takes the focus, so
 * the remote's keys move through the list; the listener then removes itself.
 */
internal class FilterListFocusListener(private val type: Int, private val fragment: TvVendorListFilterFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val list = v as RecyclerView
        val first = list.getChildAt(0) ?: return
        first.requestFocus()
        list.removeOnLayoutChangeListener(this)
    }
}
