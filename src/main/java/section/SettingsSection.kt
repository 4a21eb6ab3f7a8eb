package section

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A block of a settings list; [setItem] puts one row below its rows. */
class SettingsSection : Section() {

    fun setItem(item: Group) = setFooter(item)
}
