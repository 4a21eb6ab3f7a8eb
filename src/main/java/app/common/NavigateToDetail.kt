/*
 * UI event that carries one content item and compares by value.
 */
package app.common

import app.content5.ContentItem

data class NavigateToDetail(
    val content: ContentItem,
) : BaseUiEvent()
