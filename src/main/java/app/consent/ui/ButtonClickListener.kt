package app.consent.ui

import android.view.View
import bottomsheet.BaseConsentFragment

/** A consent screen's close or back button ([kind] names the screen): it closes that screen. */
class ButtonClickListener(val kind: Int, val fragment: BaseConsentFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
