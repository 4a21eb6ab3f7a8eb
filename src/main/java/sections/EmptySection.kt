package sections

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.Section

/** The tab's empty message: this section is the list's one item of its kind while [isEmpty] holds. */
class EmptySection(isEmpty: Flow<Boolean>) : Section {
    override val items: Flow<List<Any>> = isEmpty.map { empty -> if (empty) listOf(this) else emptyList() }
}
