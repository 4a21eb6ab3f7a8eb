/*
 * Configures a consent bottom sheet each time it is shown, picking the setup from the integer type
 * given at construction. Each branch casts the stored fragment to one fragment class and the
 * dialog to BottomSheetDialog, so the caller must pair the type with the matching fragment or the
 * cast throws ClassCastException. Every branch can pass the sheet to ConsentUtils.adjustDialog
 * when shouldAdjustDialog approves its key, then turns off cancelling; some branches also set a
 * title.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.DialogInterface
import helpers.ConsentUtils
import bottomsheet.BaseConsentFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener for when a dialog is shown in the consent SDK UI.
 * This class handles the configuration of various dialog types.
 */
class DialogShowListener(
    private val fragment: BaseConsentFragment,
    private val type: Int
) : DialogInterface.OnShowListener {
    /**
     * onShow fires on every show of the dialog, so these settings are applied again each time, not
     * only on the first show.
     */
    override fun onShow(dialog: DialogInterface) {
        // Any value other than 0 to 3, negatives included, reaches the else branch, which expects
        // a VendorListTVFragment.
        when (type) {
            // Vendor filter dialog
            0 -> {
                val fragment = this.fragment as VendorFilterFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                // Branches 0, 2 and 3 share this key, while 1 and the else branch use their own;
                // the check takes the nullable activity, but requireActivity throws if the
                // fragment is detached.
                if (ConsentUtils.shouldAdjustDialog(fragment.activity, "OT_PConCreateDialog")) {
                    ConsentUtils.adjustDialog(fragment.requireActivity(), bottomSheetDialog)
                }
                bottomSheetDialog.apply {
                    // Turning off both flags stops the back key and outside taps from dismissing
                    // the sheet by cancel.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    // The title comes from the static vendorListProperty on VendorFilterFragment;
                    // when that is null, a null title is set.
                    setTitle(VendorFilterFragment.vendorListProperty?.filterTitle)
                }
            }

            // Vendor SDK list dialog
            1 -> {
                val fragment = this.fragment as TvSdkListFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                if (ConsentUtils.shouldAdjustDialog(fragment.activity, "OT_SDK_LISTonCreateDialog")) {
                    ConsentUtils.adjustDialog(fragment.requireActivity(), bottomSheetDialog)
                }
                bottomSheetDialog.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }

            // Filter dialog
            2 -> {
                val fragment = this.fragment as TvVendorListFilterFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                if (ConsentUtils.shouldAdjustDialog(fragment.activity, "OT_PConCreateDialog")) {
                    ConsentUtils.adjustDialog(fragment.requireActivity(), bottomSheetDialog)
                }
                bottomSheetDialog.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    // Branch 2 works like branch 0 but reads the static vendorListProperty of
                    // TvVendorListFilterFragment.
                    setTitle(TvVendorListFilterFragment.vendorListProperty?.filterTitle)
                }
            }

            // IAB illustration details dialog
            3 -> {
                val fragment = this.fragment as IabIllustrationDetailsFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                if (ConsentUtils.shouldAdjustDialog(fragment.activity, "OT_PConCreateDialog")) {
                    ConsentUtils.adjustDialog(fragment.requireActivity(), bottomSheetDialog)
                }
                bottomSheetDialog.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }

            // Vendor list page dialog
            else -> {
                val fragment = this.fragment as VendorListTVFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                if (ConsentUtils.shouldAdjustDialog(fragment.activity, "OT_VENDOR_LISTonCreateDialog")) {
                    ConsentUtils.adjustDialog(fragment.requireActivity(), bottomSheetDialog)
                }
                bottomSheetDialog.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    // Here the title parts come from the fragment instance rather than from a
                    // static property.
                    val headerTitle = fragment.vendorListProperty?.titleStart
                    // For example titleStart "Vendors" and pageTitle "Partners" give "Vendors -
                    // Partners"; a null part is formatted as the text null.
                    setTitle(String.format("%s - %s", headerTitle, fragment.uiProperty?.pageTitle))
                }
            }
        }
    }
}
