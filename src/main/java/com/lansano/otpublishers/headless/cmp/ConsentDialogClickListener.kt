/*
 * Routes a dialog button press to one of two consent fragments, chosen by mode; the dialog and the
 * which argument are not used.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.DialogInterface
import androidx.fragment.app.y_2
import bottomsheet.BaseConsentFragment
import preferences.ConsentPreferencesFragment

// mode selects which fragment callback this dialog listener serves.
class ConsentDialogClickListener(
    val listener: y_2?,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            // In mode 0 a null listener makes the click do nothing, but a non-null listener of
            // another type makes the cast throw.
            0 -> (listener as BaseConsentFragment?)?.handleDialogClick()
            else -> (listener as ConsentPreferencesFragment).let { consentPreferencesFragment ->
                consentPreferencesFragment.buildContentView(false).apply consent@{
                    consentPreferencesFragment.contentDialog?.setContentView(this@consent)
                }
                consentPreferencesFragment.currentState?.let {
                    consentPreferencesFragment.restoreState(it)
                }
            }
        }
    }
}
