package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

/**
 * A consent screen's sheet's keys ([type] names the screen): releasing back closes the screen; the
 * key down before it is consumed too, so one press closes one screen.
 */
class DialogKeyListener(
    private val fragment: DialogFragment,
    private val type: Int,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) fragment.dismiss()
        return true
    }
}
