/*
 * Reacts to ON_RESUME from an observed lifecycle owner by adjusting focus in the TV vendor list
 * fragment and its detail fragments; every other event is ignored. The kind set at construction
 * picks the step. Kind 0 and kinds other than 0 to 3 pick the first visible or filled control in
 * the Google or IAB detail fragment and post a FilterButtonRunnable on it after one second. Kinds
 * 1 and 2 pass the resume to a detail fragment method, and kind 3 clears focus from the three
 * action buttons.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterButtonRunnable

// kind selects what is done when the observed fragment resumes.
class TvFragmentResumeObserver(
    val vendorFragment: VendorListTVFragment,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> if (event == Lifecycle.Event.ON_RESUME) {
                vendorFragment.apply {
                    when {
                        // The order sets the priority: the consent card when visible, otherwise
                        // the policy URL when its text is non-empty, otherwise nothing is posted.
                        googleDetailFragment.consentCard.visibility == View.VISIBLE -> googleDetailFragment.consentCard
                        !OTInternalUtils.isNullOrEmpty(googleDetailFragment.tvPolicyUrl.text.toString()) -> googleDetailFragment.tvPolicyUrl
                        else -> null
                    }?.apply {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        postDelayed(
                            FilterButtonRunnable(this, 6), 1000L
                        )
                    }
                }
            }
            1 -> if (event == Lifecycle.Event.ON_RESUME) {
                vendorFragment.apply {
                    iabDetailFragment.handleResume()
                }
            }
            2 -> if (event == Lifecycle.Event.ON_RESUME) {
                vendorFragment.apply {
                    googleDetailFragment.requestInitialFocus()
                }
            }
            3 -> if (event == Lifecycle.Event.ON_RESUME) {
                vendorFragment.apply {
                    rejectButton.clearFocus()
                    acceptButton.clearFocus()
                    confirmButton.clearFocus()
                }
            }
            else -> if (event == Lifecycle.Event.ON_RESUME) {
                vendorFragment.iabDetailFragment.apply {
                    prepareFocus()
                    // The priority is the consent card, then the leg-int card, then the policy
                    // URL, then the second policy URL. For example, if the consent card is gone
                    // and the leg-int card is visible, the leg-int card gets the runnable.
                    when {
                        consentCard.visibility == View.VISIBLE -> consentCard
                        legIntCard.visibility == View.VISIBLE -> legIntCard
                        !OTInternalUtils.isNullOrEmpty(tvPolicyUrl.text.toString()) -> tvPolicyUrl
                        !OTInternalUtils.isNullOrEmpty(tvPolicyLiUrl.text.toString()) -> tvPolicyLiUrl
                        else -> null
                    }?.apply {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        postDelayed(
                            FilterButtonRunnable(this, 5), 1000L
                        )
                    }
                }
            }
        }
    }
}
