package com.lansano.otpublishers.headless.UI.UIProperty

import colors.ColorPair

/** The TV vendor list's buttons and the colours of its selected tab. */
class VendorListUIProperty {
    @JvmField
    var buttonProperties: ButtonProperties = ButtonProperties()

    @JvmField
    var selectedColors: ColorPair = ColorPair()
}
