package toggles

import android.widget.CompoundButton
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvGroupDetailFragment

/**
 * A consent check box's change, handed to the screen that owns it ([type] names which): 4 is the
 * TV group detail sheet's legitimate interest box, whose change goes to the SDK for the group.
 */
class CheckedChangeListener(private val type: Int, private val owner: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            4 -> {
                val fragment = owner as TvGroupDetailFragment
                val groupId = fragment.groupJson?.optString("groupId") ?: return
                fragment.sdk?.updatePurposeLegitInterest(groupId, isChecked)
            }
        }
    }
}
