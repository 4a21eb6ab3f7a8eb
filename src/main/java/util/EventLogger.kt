package util

import size.PixelSize
import size.RealViewSizeResolver

object EventLogger {
    /**
     * The size of the resolver's view once it is laid out (less its padding when the resolver
     * subtracts it), or null while either side is not positive yet.
     */
    fun cachedSize(resolver: RealViewSizeResolver): PixelSize? {
        val view = resolver.view
        val horizontalPadding = if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0
        val verticalPadding = if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0
        val width = view.width - horizontalPadding
        val height = view.height - verticalPadding
        return if (width > 0 && height > 0) PixelSize(width, height) else null
    }
}
