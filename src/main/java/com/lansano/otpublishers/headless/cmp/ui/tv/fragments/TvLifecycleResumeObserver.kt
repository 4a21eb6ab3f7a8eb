/*
 * Reacts only to ON_RESUME events from the lifecycle it observes, and acts on the detail fragment
 * held by the given ConsentListFragment. In mode 0 it picks one focus target in the detail
 * fragment, marks it important for accessibility and posts a FilterButtonRunnable on it after a
 * delay. In any other mode it calls refreshFocus on the detail fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterButtonRunnable

// ==========================================
// Lifecycle Resume Observer
// ==========================================
/**
 * Handles Android [Lifecycle.Event.ON_RESUME] callbacks for the detail fragment.
 *
 * mode = 0 -> Detail fragment focus
 *
 * Purpose:
 * - Picks the first visible focus item
 * - Re-enables accessibility marking
 * - Posts a delayed action on that item
 *
 * mode = else -> Detail fragment refresh
 *
 * Purpose:
 * - Calls refreshFocus on the detail fragment
 */
class TvLifecycleResumeObserver(
    private val fragment: ConsentListFragment,
    private val mode: Int
) : LifecycleEventObserver {

    /**
     * Runs for every lifecycle event of the owner this observer is added to, but both branches
     * ignore every event except ON_RESUME.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        when (mode) {

            /**
             * Detail fragment focus
             */
            0 -> {

                if (event == Lifecycle.Event.ON_RESUME) {

                    // The lambda parameter shadows the outer fragment, so inside this block
                    // 'fragment' means the detail fragment. If detailFragment is null, nothing
                    // happens.
                    fragment.detailFragment?.let { fragment ->

                        val firstFocusItem =
                            if (
                                fragment.groupObject!!
                                    .optBoolean(
                                        "IS_PARTNERS_LINK"
                                    )
                            ) {
                                // When IS_PARTNERS_LINK is true, the partners link view is chosen
                                // without checking its visibility.
                                fragment.partnerslinkView
                            } else {
                                // The three views are checked in order, and the first VISIBLE one
                                // wins. For example, if the first is GONE and the second and third
                                // are VISIBLE, the second is chosen. If none is visible, nothing
                                // is marked or posted.
                                when {
                                    fragment.firstFocusView!!.visibility ==
                                            View.VISIBLE ->
                                        fragment.firstFocusView

                                    fragment.secondFocusView!!.visibility ==
                                            View.VISIBLE ->
                                        fragment.secondFocusView

                                    fragment.thirdFocusView!!.visibility ==
                                            View.VISIBLE ->
                                        fragment.thirdFocusView

                                    else -> null
                                }
                            }

                        firstFocusItem?.let { itemView ->

                            itemView.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES

                            // The runnable is posted on the chosen view itself, with 7 as its mode
                            // and a 1000 ms delay.
                            itemView.postDelayed(
                                FilterButtonRunnable(
                                    itemView,
                                    7
                                ),
                                1000
                            )
                        }
                    }
                }
            }

            /**
             * Detail fragment refresh
             */
            else -> {

                if (event == Lifecycle.Event.ON_RESUME) {

                    // Unlike mode 0, this branch uses !!, so a null detail fragment throws a
                    // NullPointerException instead of being skipped.
                    fragment.detailFragment!!.refreshFocus()
                }
            }
        }
    }
}
