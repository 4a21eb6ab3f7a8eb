package hd

import com.xwray.groupie.Group
import com.xwray.groupie.Section
import tb.SectionConfig
import tb.SectionHeader

/** The more menu's groups under their [header]. */
class GroupsSection : Section() {

    var config: SectionConfig = SectionConfig()

    /** Whether the groups may fold under the header. */
    var isCollapsible = false
        private set

    var header: SectionHeader? = null
        set(value) {
            field = value
            if (value != null) setHeader(value) else removeHeader()
        }

    /** The rows; setting them replaces the present ones. */
    var items: List<Group> = emptyList()
        set(value) {
            field = value
            update(value)
        }

    fun setCollapsible(collapsible: Boolean) {
        isCollapsible = collapsible
    }
}
