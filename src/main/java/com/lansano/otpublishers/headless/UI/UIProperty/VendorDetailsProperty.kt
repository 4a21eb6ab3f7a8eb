package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.b_2

/**
 * The vendor details screen's look: its text property (colour in [b_2.e]), the consent toggle's
 * label ([nameProperty], text in [b_2.g]) and the background.
 */
class VendorDetailsProperty {
    @JvmField
    var textProperty: b_2 = b_2(2)

    @JvmField
    var nameProperty: b_2 = b_2(2)

    @JvmField
    var backgroundColor: String? = null
}
