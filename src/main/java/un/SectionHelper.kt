package un

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A section of a list whose [items] are replaced as a whole. Under a header it shows its
 * placeholder until it has items; with no header it is hidden while empty.
 */
class SectionHelper : Section() {

    var items: List<Group> = emptyList()
        set(value) {
            field = value
            update(value)
        }

    fun setHasHeader(hasHeader: Boolean) {
        setHideWhenEmpty(!hasHeader)
    }
}
