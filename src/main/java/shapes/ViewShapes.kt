package shapes

import android.graphics.drawable.GradientDrawable

/** Background shapes for plain views. */
object ViewShapes {
    /**
     * A rounded rectangle filled with [color]; [strokeWidth] px of the same colour outline it
     * (none at 0), its corners [cornerRadius] px round.
     */
    @JvmStatic
    fun drawBorderShape(color: Int, strokeWidth: Int, cornerRadius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            if (strokeWidth > 0) setStroke(strokeWidth, color)
            this.cornerRadius = cornerRadius
        }
}
