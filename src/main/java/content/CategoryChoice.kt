package content

import ui.Choice

/** A category of a clip, shown as a choice; a selectable one opens that category. */
data class CategoryChoice(val categoryId: String, override val text: String, val isSelectable: Boolean) : Choice
