package com.lansano.otpublishers.headless.UI.TVUI.datautils

/**
 * The TV consent UI's shared state: the screen the container started on (0 banner, else the
 * preference centre) and how a dismiss from the banner is treated (0 saves the consent).
 */
class TVDataUtils private constructor() {
    var startScreen: Int = 0
    var bannerDismissMode: Int = 0

    companion object {
        private val instance = TVDataUtils()

        @JvmStatic
        fun getInstance(): TVDataUtils = instance
    }
}
