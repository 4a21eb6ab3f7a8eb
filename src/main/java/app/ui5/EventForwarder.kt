/*
 * Adapts a callback to one-argument UI events. Kind 5 and any unknown kind pass the value through
 * after a cast, as do kinds 0 and 1, while kinds 2, 3 and 4 wrap the value in share, autoplay or
 * video-click events.
 */
package app.ui5

import app.content5.Link
import app.dispatch6.SocialShare
import app.video2.OnAutoPlayToggled
import app.video2.OnShareClicked
import app.video2.OnVideoClicked

class EventForwarder(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                callback(p1 as Boolean)
            }

            1 -> {
                callback(p1 as SocialShare)
            }
            2 -> callback(OnShareClicked(p1 as SocialShare))
            3 -> callback(OnAutoPlayToggled(p1 as Boolean))
            // Any Number is converted to Long before being wrapped.
            4 -> callback(OnVideoClicked((p1 as Number).toLong()))
            5 -> callback(p1 as Link)
            else -> callback(p1 as Link)
        }
    }
}
