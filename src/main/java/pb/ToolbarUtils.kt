package pb

import androidx.fragment.app.Fragment
import com.pl.rwc.core.extensions.FragmentToolbar

object ToolbarUtils {

    /** Shows (or hides) the activity's back arrow while [fragment] is on screen. */
    @JvmStatic
    fun backToolbar(fragment: Fragment, back: Boolean) = FragmentToolbar.setHomeEnabled(fragment, back)
}
