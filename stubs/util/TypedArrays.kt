// util.getIntValue, util.readDisplayLimit: a stories kit list view's integer attribute (inner layer,
// not in the tree): its value, or -1 when the layout sets none (the view then keeps its limit).
package util

import android.content.res.TypedArray

fun TypedArray.getIntValue(index: Int): Int = getInt(index, -1)

fun TypedArray.readDisplayLimit(index: Int): Int = getIntValue(index)
