package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.b_2

/** The vendor details screen's look: its text property (colour in [b_2.e]). */
class VendorDetailsProperty {
    @JvmField
    var textProperty: b_2 = b_2(2)
}
