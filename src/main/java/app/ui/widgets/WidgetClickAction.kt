/*
 * Click handler that picks a cast of widgetData.data by the int name: 0 casts it as
 * FeaturedContentWidgetData, 1 as MultiContentHeroWidgetData, and any other value as
 * SingleContentHeroWidgetData. It then passes the content's id and ItemMarker.from(content) to
 * action as a ClickContent.
 */
package app.ui.widgets

import app.navigation7.ItemMarker
import app.navigation7.ClickContent
import app.nam.BaseData as Manga
import app.nam.BaseData as WidgetEntity
import featuredcontent.FeaturedContentWidgetData
import app.widget.multicontent.MultiContentHeroWidgetData
import widget.singlecontenthero.SingleContentHeroWidgetData

internal class WidgetClickAction(
        private val action: (ClickContent) -> Unit,
        private val widgetData: Manga,
        private val name: Int
) : () -> Unit {
    override fun invoke() {
        // name has to agree with the real type of data, because the cast runs on each click. For
        // example, name 0 with multi-content data throws ClassCastException, and name 7 takes the
        // single-content branch.
        when (name) {
            0 -> {
                ((((widgetData.data) as FeaturedContentWidgetData).content).let {
                    action.invoke((ClickContent(
                            it.id,
                            ItemMarker.from(it)
                    )))
                })
            }
            1 -> {
                ((((widgetData.data) as MultiContentHeroWidgetData).content).let {
                    action.invoke((ClickContent(
                            it.id,
                            ItemMarker.from(it)
                    )))
                })
            }
            else -> {
                ((((widgetData.data) as SingleContentHeroWidgetData).content).let {
                    action.invoke((ClickContent(
                            it.id,
                            ItemMarker.from(it)
                    )))
                })
            }
        }
    }
}
