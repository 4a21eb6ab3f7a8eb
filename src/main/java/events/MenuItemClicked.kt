package events

/** Analytics event: an item of a menu page was clicked ([page], the item's [itemName]). */
data class MenuItemClicked(val page: Any, val itemName: String)
