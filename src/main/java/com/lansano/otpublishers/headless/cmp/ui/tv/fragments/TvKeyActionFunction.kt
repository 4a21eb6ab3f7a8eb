package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import app.jalrinia.SdkUtils

// ==========================================
// Reusable Navigation/Action Function
// ==========================================
/**
 * Reusable lambda-style wrapper for routing actions
 * within the TV Preference Center.
 *
 * Supported modes:
 *
 * mode = 0 -> Forwards code 21 to the navigation listener
 *
 * mode = 1 -> Forwards code 22 to the navigation listener
 *
 * mode = 2 -> Forwards code 14 to the navigation listener
 *
 * mode = 3 -> Continue-without-accepting behavior
 *
 * mode = 4 -> Close action behavior
 *
 * mode = else -> Forwards code 23 to the navigation listener
 *
 * @param mode Determines which navigation/action handler branch should execute.
 */
class TvKeyActionFunction(
    private val fragment: ConsentListFragment,
    private val mode: Int
) : () -> Boolean {

    /**
     * Every branch returns true, even when navigationListener or activity is null and nothing
     * runs.
     */
    override fun invoke(): Boolean {

        // Modes 0, 1, 2 and else forward codes 21, 22, 14 and 23; modes 3 and 4 dismiss the banner
        // instead.
        when (mode) {

            0 -> {
                fragment.navigationListener?.handleButtonAction(
                    21
                )
                return true
            }

            1 -> {
                fragment.navigationListener?.handleButtonAction(
                    22
                )
                return true
            }

            2 -> {
                fragment.navigationListener?.handleButtonAction(
                    14
                )
                return true
            }

            /**
             * Continue without accepting button handling
             */
            3 -> {
                // Without an attached activity the dismiss is skipped, yet the action is still
                // reported as handled.
                fragment.activity?.let {
                    SdkUtils.onBannerDismiss(
                        it,
                        fragment.sdk!!,
                        fragment.eventListener,
                        "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING",
                        TVDataUtils.getInstance()
                    )
                }

                // Mode 3 differs from mode 4 only in the interaction string passed to
                // onBannerDismiss.
                return true
            }

            /**
             * Close button handling
             */
            4 -> {
                fragment.activity?.let {
                    SdkUtils.onBannerDismiss(
                        it,
                        fragment.sdk!!,
                        fragment.eventListener,
                        "PREFERENCE_CENTER_CLOSE",
                        TVDataUtils.getInstance()
                    )
                }

                return true
            }

            else -> {
                fragment.navigationListener?.handleButtonAction(
                    23
                )
                return true
            }
        }
    }
}
