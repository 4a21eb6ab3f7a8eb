package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import bottomsheet.BaseConsentFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UCPurposesFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.IabIllustrationDetailFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentFragment
import helpers.ConsentUtils

/**
 * Sets up a consent screen's bottom sheet once it shows; [type] names the screen (1 the TV SDK
 * list, 21 the UC purposes, 25 the mobile IAB illustrations, 28 the TV container).
 */
class DialogShowListener(
    private val fragment: BaseConsentFragment,
    private val type: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (type) {
            // The TV SDK list: at full height, closed by its own controls only.
            1 -> (dialog as BottomSheetDialog).apply {
                ConsentUtils.applyConfig(fragment.activity, this)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            21 -> {
                val ucPurposes = fragment as UCPurposesFragment
                val sheet = dialog as BottomSheetDialog
                ucPurposes.preferenceConfig = sheet
                ConsentUtils.applyConfig(ucPurposes.activity, sheet)
            }
            25 -> {
                val illustrations = fragment as IabIllustrationDetailFragment
                illustrations.bottomSheetDialog = dialog as BottomSheetDialog
                ConsentUtils.applyConfig(illustrations.activity, illustrations.bottomSheetDialog)
            }
            // The TV container: its sheet fills the screen's height.
            28 -> (fragment as TvConsentFragment).setupFullHeight(dialog as BottomSheetDialog)
        }
    }
}
