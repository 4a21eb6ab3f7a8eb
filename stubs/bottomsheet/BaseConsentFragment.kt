// bottomsheet.BaseConsentFragment: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
// under the name the decompiled code uses; its minified members hand on to the real ones.
package bottomsheet

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseConsentFragment : BottomSheetDialogFragment() {

    /** DialogFragment.setStyle with STYLE_NORMAL. */
    fun k(theme: Int) = setStyle(STYLE_NORMAL, theme)

    fun applyTheme(theme: Int) = k(theme)

    /** The kit's screens hand their buttons' ids to their container, which overrides this. */
    open fun handleButtonAction(btnId: Int) {}

    /** DialogFragment.show. */
    fun n(manager: FragmentManager, tag: String?) = show(manager, tag)

    companion object {
        @JvmStatic
        fun setButtonTint(states: Array<IntArray>, colors: IntArray, button: CompoundButton) =
            CompoundButtonCompat.setButtonTintList(button, ColorStateList(states, colors))
    }
}
