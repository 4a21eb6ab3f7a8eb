/*
 * Lays out rows vertically and keeps its own list of the PoolCountryView children added to it.
 * Callers walk those children with forEachCountry.
 */
package com.pl.rwc.main.pool

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pl.rwc.core.view.PoolCountryView

internal class PoolContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val countries = mutableListOf<PoolCountryView>()

    /**
     * The index given to the action counts only country views, in the order they were added, so
     * other children in between do not shift it.
     */
    fun forEachCountry(action: (index:Int, poolCountryView: PoolCountryView) -> Unit) {
        countries.forEachIndexed { index, poolCountryView ->
            action(index, poolCountryView)
        }
    }

    /**
     * ViewGroup's other addView overloads and XML inflation all end up here, so this one override
     * records every country child.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child is PoolCountryView) {
            countries.add(child)
        }
    }

}
