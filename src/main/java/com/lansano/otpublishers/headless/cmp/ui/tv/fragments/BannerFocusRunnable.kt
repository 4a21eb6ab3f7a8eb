/*
 * Rebuilds the TV banner's keyboard focus routes in mode 0; in any other mode it focuses the
 * remembered detail item and announces it to screen readers. Mode 0 first decides whether the
 * banner text overflows its scroll view and stores the result in hasFocusRedirect, which
 * BannerFocusListener also reads. It then rewires nextFocus ids on the close controls, QR layout,
 * title and action buttons from that flag, an href link and the presence of an accessibility
 * manager. Finally it sets isFirstFocusAllowed from the close-button settings and may make the
 * scroll view and detail items focusable.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.telvidor.main.R
import accessibility.TvFocusUtils

internal class BannerFocusRunnable(
    val bannerFragment: BannerFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Focus routes between the banner text, the close buttons and the action buttons
                with(bannerFragment) {
                    // Adds the measured heights of seven text blocks; a view that has not been
                    // measured yet contributes 0, which only pushes the result toward not
                    // scrollable.
                    val textHeight = listOf(
                        tvBannerDesc.measuredHeight,
                        tvBannerTitle.measuredHeight,
                        iabDesc.measuredHeight,
                        iabTitle.measuredHeight,
                        bannerDescriptionTextAfterDesc.measuredHeight,
                        bannerDescriptionTextAfterDPD.measuredHeight,
                        bannerDescriptionTextAfterTitle.measuredHeight,
                    ).sumOf { it.toDouble() }
                    // Content counts as scrollable when the measured text, which already includes
                    // the font scale, is taller than the viewport, e.g. 780 px of text against a
                    // 700 px scroll view.
                    hasFocusRedirect = textHeight > nestedScrollView.height

                    // All route rewiring is skipped when the fragment has no host activity, but
                    // the close-button block further down still runs.
                    hostActivity?.let { fragmentActivity ->
                        val hasOptionalFocusRedirect =
                            uiProperty?.linkProperty?.hrefValue?.contains("href") ?: false
                        val hasAccessibilityFocusRedirect = (
                                accessibilityHelper != null &&
                                        TvFocusUtils.getAccessibilityManager(fragmentActivity) != null
                                )

                        // Whenever hasAccessibilityFocusRedirect is true, containsContent is true
                        // as well.
                        val containsContent = hasFocusRedirect || hasOptionalFocusRedirect || hasAccessibilityFocusRedirect

                        // With no accessibility manager and either text to scroll or a link,
                        // pressing left on either close control goes to the out-of-button helper
                        // view.
                        if (TvFocusUtils.getAccessibilityManager(fragmentActivity) == null && (
                                    hasFocusRedirect || hasOptionalFocusRedirect
                                    )
                        ) {
                            btnCloseText.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                            bannerClose.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                        }

                        // With none of that content, left points each close control at itself, so
                        // the key press keeps focus in place.
                        if (TvFocusUtils.getAccessibilityManager(fragmentActivity) == null && (
                                    !hasFocusRedirect && !hasOptionalFocusRedirect
                                    )
                        ) {
                            btnCloseText.nextFocusLeftId = btnCloseText.id
                            bannerClose.nextFocusLeftId = bannerClose.id
                        }

                        // The two checks above both need the manager to be absent, while this one
                        // needs it present, so they never overwrite each other; left goes to the
                        // title and up is pinned.
                        if (hasAccessibilityFocusRedirect) {

                            btnCloseText.nextFocusLeftId = R.id.banner_title_tv
                            bannerClose.nextFocusLeftId = R.id.banner_title_tv

                            btnCloseText.nextFocusUpId = btnCloseText.id
                            bannerClose.nextFocusUpId = bannerClose.id
                        }

                        if (hasAccessibilityFocusRedirect && isQrCodeVisible()) {
                            // containsContent is always true here, so the QR layout always gets
                            // the out-of-button route on the left and is pinned on the right.
                            if (containsContent) qrCodeLyt.nextFocusLeftId =
                                R.id.banner_accessibility_out_of_button
                            qrCodeLyt.nextFocusRightId = qrCodeLyt.id
                        }

                        if (hasAccessibilityFocusRedirect && containsContent) {
                            tvBannerTitle.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                            tvBannerTitle.nextFocusDownId = R.id.banner_accessibility_out_of_button
                        }

                        if (isBottomButtonLayout) {
                            // Set focus-routes for bottom focus mode
                            var buttonIsRightMost = setButtonFocusRoutes(btnAcceptTV, rightMost = false)
                            buttonIsRightMost = setButtonFocusRoutes(btnRejectTV, rightMost = buttonIsRightMost)
                            buttonIsRightMost = setButtonFocusRoutes(btnManagePrefTV, rightMost = buttonIsRightMost)
                            setButtonFocusRoutes(btnVendorListLinkTV, rightMost = buttonIsRightMost)

                            // The rightmost button should have nextFocusRightId set to itself
                            when {
                                // The first visible button in this reversed order is pinned on the
                                // right; for example, with the vendor link hidden and manage
                                // preferences shown, only manage preferences is pinned, and with
                                // none visible nothing changes.
                                btnVendorListLinkTV.visibility == View.VISIBLE -> {
                                    btnVendorListLinkTV.nextFocusRightId = btnVendorListLinkTV.id
                                }

                                btnManagePrefTV.visibility == View.VISIBLE -> {
                                    btnManagePrefTV.nextFocusRightId = btnManagePrefTV.id
                                }

                                btnRejectTV.visibility == View.VISIBLE -> {
                                    btnRejectTV.nextFocusRightId = btnRejectTV.id
                                }

                                btnAcceptTV.visibility == View.VISIBLE -> {
                                    btnAcceptTV.nextFocusRightId = btnAcceptTV.id
                                }
                            }

                            // With content and no QR code, down and forward from all three close
                            // controls lead to the out-of-button helper; otherwise, with no
                            // accessibility manager, the two close buttons lead to the down-focus
                            // redirector instead.
                            if (containsContent && !isQrCodeVisible()) {
                                closeIconText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                btnCloseText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                btnCloseText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                                closeIconText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                            } else {
                                if (TvFocusUtils.getAccessibilityManager(fragmentActivity) == null) {
                                    btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                    btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                } else if (hasAccessibilityFocusRedirect && !isQrCodeVisible()) {
                                    closeIconText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                    btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                    btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                    bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                    closeIconText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                }
                            }

                            // With a QR code shown under an accessibility manager, down from the
                            // QR layout also goes to the down-focus redirector.
                            if (hasAccessibilityFocusRedirect && isQrCodeVisible())
                                qrCodeLyt.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                        } else {
                            // In the non-bottom layout each chooseFocusableButton call takes a
                            // button and the current choice and returns the choice for the next
                            // call, starting from the accept button.
                            var focusableView = btnAcceptTV
                            focusableView = chooseFocusableButton(btnAcceptTV, focusableView, containsContent)
                            focusableView = chooseFocusableButton(btnRejectTV, focusableView, containsContent)
                            focusableView = chooseFocusableButton(btnManagePrefTV, focusableView, containsContent)
                            focusableView = chooseFocusableButton(btnVendorListLinkTV, focusableView, containsContent)
                            // Down and forward are pinned on the chosen button so those keys keep
                            // focus on it, except with a QR code and an accessibility manager,
                            // where the QR layout is pinned downward instead.
                            if (isQrCodeVisible()) {
                                if (TvFocusUtils.getAccessibilityManager(fragmentActivity) != null) {
                                    qrCodeLyt.nextFocusDownId = qrCodeLyt.id
                                } else {
                                    focusableView.nextFocusForwardId = focusableView.id
                                    focusableView.nextFocusDownId = focusableView.id
                                }
                            } else {
                                focusableView.nextFocusForwardId = focusableView.id
                                focusableView.nextFocusDownId = focusableView.id
                            }

                        }
                    }
                }

                with(bannerFragment) {
                    // Close button properties
                    val closeButton = uiProperty?.closeButtonProperty
                    // closeType 0, buttonStatus 0 or a buttonValue that reads as true ignoring
                    // case (for example "TRUE") each allow first focus; a missing close property
                    // makes all three false.
                    val shouldTraverseWithoutAction =
                        closeButton?.closeType == 0 ||
                                (
                                        (
                                                closeButton?.buttonProperties?.buttonStatus ==
                                                        0
                                                ) ||
                                                (
                                                        closeButton?.buttonProperties?.buttonValue?.toBoolean()
                                                                ?: false
                                                        )
                                        )
                    isFirstFocusAllowed = shouldTraverseWithoutAction

                    val hasOptionalFocusRedirect =
                        uiProperty?.linkProperty?.hrefValue?.contains("href") ?: false

                    // Unlike the block above, this checks the host activity for null itself, so a
                    // missing activity yields false instead of skipping the work.
                    val hasAccessibilityFocusRedirect = hostActivity.let { fragmentActivity ->
                        fragmentActivity != null &&
                                accessibilityHelper != null &&
                                TvFocusUtils.getAccessibilityManager(fragmentActivity) != null
                    }

                    // With nothing to scroll, no link and first focus not allowed, the scroll view
                    // stops taking focus so focus stays among the buttons.
                    if (!isFirstFocusAllowed && !hasFocusRedirect && !hasOptionalFocusRedirect) {
                        OTLogger.c(
                            Log.DEBUG,
                            "OTTVBanner",
                            "Banner content is not scrollable, setting focus to button layout $isFirstFocusAllowed",
                        )
                        nestedScrollView.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                    } else if (hasFocusRedirect || hasOptionalFocusRedirect || hasAccessibilityFocusRedirect) {
                        // If focus redirection is required
                        nestedScrollView.apply {
                            // Any redirect reason, even an accessibility manager alone, makes the
                            // scroll view focusable; when first focus is allowed but no reason
                            // applies, neither branch runs and focusability stays as it was.
                            isFocusable = true
                            isFocusableInTouchMode = true
                        }

                        // Walks focusableViews from last to first and skips null entries; each
                        // gets a mode 3 listener that stores it in firstFocusedDetailViewItem when
                        // focused, so every entry must be a TextView.
                        for (i in focusableViews.size downTo 1) {
                            focusableViews[i - 1]?.apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                onFocusChangeListener = BannerFocusListener(this@with, 3)
                            }
                        }
                    }
                }
            }

            else -> {
                // Focus the first detail item and announce it
                bannerFragment.firstFocusedDetailViewItem.apply {
                    // Reached for the modes that BannerFocusListener posts, 1 and 2.
                    requestFocus()
                    // Screen readers announce the item that just took focus.
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
    }
}
