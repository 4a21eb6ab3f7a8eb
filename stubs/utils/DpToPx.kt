// utils.dpToPx: ri.dpToPx (the stories kit's dp to pixels), under the name the kit's round tile
// layout uses.
package utils

import android.content.Context

fun dpToPx(context: Context, dp: Number): Float = ri.dpToPx(context, dp)
