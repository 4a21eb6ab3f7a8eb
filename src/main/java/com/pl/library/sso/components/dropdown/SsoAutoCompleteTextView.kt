/*
 * Wraps MaterialAutoCompleteTextView so that showing and dismissing its suggestion popup are
 * reported to one optional DropDownShownListener. The view registers itself as its own dismiss
 * listener at construction. showDropDown runs the parent's show, then ThemeAttrs.applyTheme on the
 * root view, then the callback. When no listener is set, both events are dropped.
 */
package com.pl.library.sso.components.dropdown

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import utils.ThemeAttrs

/**
 *                    ,           ´´´´´
 *                    {`---.._____/ o  \
 *              /´´´´/           \_c_j_Y_]
 *            ´/ ´  `/     /´~`~´\   \_;
 *          //  /`~´ \    |        \
 *         Y   |     )   |       c |
 *         |   |    /    :       /  |
 *         |   |   /     |     ./   |
 *         |  {|   }     |  ..´     |
 *         Y__]|_.- \_   :) ´       |
 *            '´  '´ '´ '´ '´´´´´''
 *
 * An extended version of [MaterialAutoCompleteTextView] to add [DropDownShownListener]
 * functionality on DropDown visibility change.
 *
 */
class SsoAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialAutoCompleteTextView(context, attrs, defStyle), AutoCompleteTextView.OnDismissListener {

    var dropDownShownListener: DropDownShownListener? = null

    init {
        // Because the view registers itself here, any later external setOnDismissListener call
        // replaces this and onDropDownDismissed stops firing.
        setOnDismissListener(this)
    }

    override fun onDismiss() {
        dropDownShownListener?.onDropDownDismissed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showDropDown() {
        super.showDropDown()
        ThemeAttrs.applyTheme(context, rootView)
        // The listener is told only after the popup is displayed and the theme pass has run.
        dropDownShownListener?.onDropDownShown()
    }

    interface DropDownShownListener {
        fun onDropDownDismissed()
        fun onDropDownShown()
    }
}
