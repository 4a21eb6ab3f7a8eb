/*
 * Event that carries one content item and also acts as a UiEventSource.
 */
package app.common

import app.content5.ContentItem
import app.refresh.UiEventSource

data class OnClick(
    val content: ContentItem,
) : BaseEvent(),
    UiEventSource
