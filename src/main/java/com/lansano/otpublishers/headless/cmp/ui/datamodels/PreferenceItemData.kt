package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.VendorDetailsProperty

/** The TV vendor details' data: their look and the label of the vendor's privacy notice link. */
class PreferenceItemData {
    @JvmField
    var vendorDetailsProperty: VendorDetailsProperty = VendorDetailsProperty()

    @JvmField
    var vendorName: String? = null

    /** The labels of an IAB vendor's privacy policy and legitimate interest claim links. */
    @JvmField
    var linkText: String? = null

    @JvmField
    var legIntLinkText: String? = null
}
