package com.lansano.otpublishers.headless.UI.TVUI.datautils

import com.lansano.otpublishers.headless.UI.UIProperty.VendorListUIProperty

/**
 * The TV consent UI's shared state: the screen the container started on (0 banner, else the
 * preference centre), how a dismiss from the banner is treated (0 saves the consent) and the
 * vendor list's look.
 */
class TVDataUtils private constructor() {
    var startScreen: Int = 0
    var bannerDismissMode: Int = 0
    var vendorListUIProperty: VendorListUIProperty = VendorListUIProperty()

    companion object {
        private val instance = TVDataUtils()

        @JvmStatic
        fun getInstance(): TVDataUtils = instance
    }
}
