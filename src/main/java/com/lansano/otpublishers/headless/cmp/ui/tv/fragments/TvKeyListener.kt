package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.KeyEvent
import android.view.View
import app.jalrinia.SdkUtils

// ==========================================
// Reusable V2 Toggle Key Listener
// ==========================================
/**
 * Reusable [View.OnKeyListener] for handling remote/controller
 * toggle interactions in the Android TV Preference Center.
 *
 * Supported modes:
 *
 * mode = 0 -> Leg-Int Toggle
 * - Used for legitimate interest toggle behavior
 * - Triggers [TvGroupDetailFragment.toggleConsent]
 *
 * mode = else -> Consent On Toggle
 * - Used for consent enabled toggle behavior
 * - Triggers [TvGroupDetailFragment.toggleConsentOnKey]
 *
 * @param mode Determines which toggle behavior to execute.
 */
class TvKeyListener(
    private val fragment: TvGroupDetailFragment,
    private val mode: Int
) : View.OnKeyListener {

    /**
     * Both modes react only when the mapped key code is 21; every other key returns false so
     * normal handling goes on.
     */
    override fun onKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {

        // Mode 0 calls toggleConsent and any other value calls toggleConsentOnKey; the key test is
        // the same.
        return when (mode) {

            /**
             * Leg-Int toggle handling
             */
            0 -> {

                if (
                    SdkUtils.mapKeyEvent(keyCode, event) == 21
                ) {
                    fragment.toggleConsent()
                    // Returning true consumes the key so the view does not also handle it.
                    true
                } else {
                    false
                }
            }

            /**
             * Consent On toggle handling
             */
            else -> {

                if (
                    SdkUtils.mapKeyEvent(keyCode, event) == 21
                ) {
                    fragment.toggleConsentOnKey()
                    true
                } else {
                    false
                }
            }
        }
    }
}
