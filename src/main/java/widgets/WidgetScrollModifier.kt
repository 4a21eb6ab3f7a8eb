/*
 * Builds a composable modifier factory that lets horizontal drags in Compose scroll a widget's
 * RecyclerView. Layouts that show one item get the receiver back unchanged. Other layouts get a
 * scrollable modifier whose state forwards each drag delta to the list, chained with an overscroll
 * effect.
 */
package widgets

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

fun widgetScrollModifier(layout: MelneNexLayout, widget: BlazeBaseWidget): @Composable Modifier.() -> Modifier
{
    return {
        // A maxDisplayItemsCount of 1 adds no scrolling.
        when (layout.maxDisplayItemsCount)
        {
            1 ->
            {
                this
            }

            else ->
            {
                // The remembered callback negates each delta, so a drag of +10f calls
                // scrollBy(-10, 0), and toInt drops fractions. It then reports the whole delta as
                // consumed.
                val recyclerView = widget.widgetRecyclerView
                val overscrollEffect = rememberOverscrollEffect()

                // Forwards horizontal drag deltas to the widget's list
                val onScroll = remember(recyclerView) {
                    { delta: Float ->
                        recyclerView.scrollBy(-delta.toInt(), 0)
                        delta
                    }
                }

                // The same overscrollEffect is given to scrollable and chained through
                // effectModifier, so the effect that scrolling drives is also drawn.
                val modifier = scrollable(
                    rememberScrollableState(onScroll),
                    Orientation.Horizontal,
                    overscrollEffect,
                    enabled = true,
                    reverseDirection = false,
                    flingBehavior = null,
                    interactionSource = null,
                    bringIntoViewSpec = null
                ).then(overscrollEffect.effectModifier)

                modifier
            }
        }
    }
}
