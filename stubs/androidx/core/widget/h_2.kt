// androidx.core.widget.h_2: androidx.core's ImageViewCompat, under the name the decompiled code
// uses; c(view, color) tints the image with one colour.
package androidx.core.widget

import android.content.res.ColorStateList
import android.widget.ImageView

object h_2 {
    @JvmStatic
    fun c(view: ImageView, color: Int) = ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}
