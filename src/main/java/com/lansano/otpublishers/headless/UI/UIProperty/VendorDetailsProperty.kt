package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.ConsentTextProperty

/**
 * The vendor details screen's look: its text property (colour in [ConsentTextProperty.e]), the
 * consent toggle's label ([nameProperty], text in [ConsentTextProperty.g]) and the background.
 */
class VendorDetailsProperty {
    @JvmField
    var textProperty: ConsentTextProperty = ConsentTextProperty(2)

    @JvmField
    var nameProperty: ConsentTextProperty = ConsentTextProperty(2)

    @JvmField
    var backgroundColor: String? = null
}
