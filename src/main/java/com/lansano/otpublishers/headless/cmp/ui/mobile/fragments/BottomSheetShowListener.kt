/*
 * When the dialog appears, this stores it on the fragment and applies the dialog configuration if
 * the flag is on and a config exists. It then blocks cancelling by back press and by outside
 * touch, sets the title, clears the sheet's background and installs a key listener. The later
 * steps read the dialog back from the fragment, so the assignment must come first.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.telvidor.main.R
import km.ConsentUtils

internal class BottomSheetShowListener(
    private val fragment: ItemSummary,
    private val bottomSheet: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws if this listener is attached to any dialog other than a
        // BottomSheetDialog.
        fragment.bottomSheetDialog = di as BottomSheetDialog
        if (ConsentUtils.isFlagEnabled(fragment.activity, "OT_PConCreateDialog")) {
            if (fragment.ottConfig != null) {
                ConsentUtils.applyDialogConfig(
                    fragment.requireActivity(), fragment.bottomSheetDialog
                )
            }
        }
        fragment.bottomSheetDialog.setCancelable(false)
        fragment.bottomSheetDialog.setCanceledOnTouchOutside(false)
        val pcDataHolder = fragment.pcDataHolder
        if (pcDataHolder != null) {
            fragment.bottomSheetDialog.setTitle(pcDataHolder.title)
        }
        val bottomSheetInternal =
            bottomSheet.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        // Fully transparent, so the sheet container draws no background of its own.
        bottomSheetInternal.setBackgroundColor(Color.parseColor("#00000000"))
        fragment.bottomSheetDialog.setOnKeyListener(DialogKeyListener(fragment, 25))
    }
}
