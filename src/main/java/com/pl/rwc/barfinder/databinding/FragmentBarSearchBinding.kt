/*
 * Holds the bar search layout's back button, search view and list. inflate inflates the layout and
 * passes it to bind, which looks up the three views once so callers reach them as fields.
 */
package com.pl.rwc.barfinder.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.barfinder.R

/** View binding of layout/fragment_bar_search, in the form the build tools generate. */
class FragmentBarSearchBinding private constructor(
    private val root: View,
    val backButton: Button,
    val searchView: SearchView,
    val list: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * The layout is inflated with the parent for its layout params but not attached, then
         * added to the parent only when attachToParent is true; a null parent skips the add.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBarSearchBinding =
            bind(inflater.inflate(R.layout.fragment_bar_search, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * requireViewById throws IllegalArgumentException if any of the three ids is missing from
         * the view tree.
         */
        @JvmStatic
        fun bind(root: View): FragmentBarSearchBinding = FragmentBarSearchBinding(
            root,
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.searchView),
            root.requireViewById(R.id.list),
        )
    }
}
