/*
 * Moves focus onward when it lands on a helper view around a TV consent banner, with the
 * constructor's mode choosing the target. Modes 0 and 1 send focus back to the action buttons; in
 * the bottom-button layout, mode 1 may instead pick the QR layout or a close control. Mode 2 sends
 * focus into the scrollable text, either at once or by posting BannerFocusRunnable. Any other mode
 * records the detail item that took focus, which that runnable later refocuses. All state is read
 * from and written to the shared BannerFragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import accessibility.TvFocusUtils

internal class BannerFocusListener(
    val bannerFragment: BannerFragment,
    val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean,
    ) {
        with(bannerFragment) {
            when (mode) {
                0 -> {
                    // Forward focus back to the last focused button
                    if (hasFocus) {
                        OTLogger.c(3, "OTBannerTVFragment", "Forwarding focus from Banner detail page.")
                        requestFocusOnButton(lastFocusedButton)
                    }
                }

                1 -> {
                    // Redirect focus to the right side of the banner
                    if (hasFocus) {
                        OTLogger.c(3, "OTBannerTVFragment", "Forwarding focus to right side of banner view.")

                        if (isBottomButtonLayout) {
                            hostActivity?.also { fragmentActivity ->
                                if (accessibilityHelper != null &&
                                    TvFocusUtils.getAccessibilityManager(fragmentActivity) != null &&
                                    isQrCodeVisible()
                                ) {
                                    qrCodeLyt.requestFocus()
                                    // Because also is inline, this return leaves onFocusChange
                                    // itself, so the fallback to the last focused button is
                                    // skipped.
                                    return
                                }
                            }

                            if (isCloseButtonVisible()) {
                                if (btnCloseText.visibility == View.VISIBLE) {
                                    btnCloseText.requestFocus()
                                } else if (bannerClose.visibility == View.VISIBLE) {
                                    bannerClose.requestFocus()
                                }
                                // The return also happens when neither close view is visible, in
                                // which case no focus request is made here.
                                return
                            }
                        }

                        requestFocusOnButton(lastFocusedButton)
                    }
                }

                2 -> {
                    // Move focus from outside the button view into the banner content
                    if (hasFocus) {
                        OTLogger.c(3, "OTBannerTVFragment", "Moving focus from outside the button view")

                        if (isBottomButtonLayout) {

                            // These are the same three conditions that BannerFocusRunnable
                            // combines into containsContent, so they decide between the text area
                            // and the close control.
                            if (hasFocusRedirect ||
                                uiProperty?.linkProperty?.hrefValue?.contains("href") == true ||
                                (
                                        accessibilityHelper != null &&
                                                TvFocusUtils.getAccessibilityManager(hostActivity!!) != null
                                        )
                            ) {
                                // A pending QR hand-off is used once: the flag is cleared, so the
                                // next arrival posts the runnable instead of focusing the scroll
                                // view directly.
                                if (isQrFocusPending) {
                                    isQrFocusPending = false
                                    nestedScrollView.requestFocus()
                                } else {
                                    // Posting delays the move until the current focus change has
                                    // finished; BannerFocusRunnable handles every mode other than
                                    // 0 alike, focusing the stored detail item and announcing it.
                                    nestedScrollView.post(BannerFocusRunnable(this, 2))
                                }
                            } else {
                                // Here the icon close button is tried before the text one, the
                                // reverse of the order in mode 1.
                                if (bannerClose.visibility == View.VISIBLE) {
                                    bannerClose.requestFocus()
                                } else if (btnCloseText.visibility == View.VISIBLE) {
                                    btnCloseText.requestFocus()
                                }
                            }
                        } else {
                            if (isQrFocusPending) {
                                isQrFocusPending = false
                                nestedScrollView.requestFocus()
                            } else {
                                nestedScrollView.post(BannerFocusRunnable(this, 1))
                            }
                        }
                    }
                }

                else -> {
                    // Remember the focused detail item
                    if (hasFocus) {
                        // Only TextView instances may carry this mode, because the cast fails for
                        // any other view.
                        firstFocusedDetailViewItem = view as TextView
                    }
                }
            }
        }
    }
}
