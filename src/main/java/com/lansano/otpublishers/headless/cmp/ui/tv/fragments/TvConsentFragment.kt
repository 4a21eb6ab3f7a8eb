/*
 * Hosts the TV consent flow inside a full-height bottom-sheet dialog, swapping banner, preference
 * center and vendor list screens in its child fragment manager. Callers set startScreen, sdk,
 * eventListener and otConfiguration before onCreate, which opens the banner when startScreen is 0
 * and the preference center otherwise. Child screens report button ids to handleButtonAction. Each
 * id either posts a consent event on a background thread and dismisses, or moves to another screen
 * and records it in currentScreen. eventTracker is created only in onCreateView, so the back/close
 * path needs the view to exist first.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import bottomsheet.BaseConsentFragment
import app.ui2.TaggedHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ConsentEventRunnable
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.cmp.api.ConsentObserver
import com.telvidor.main.R
import helpers.ConsentUtils
import network.ConnectionUtils
import request.ConsentRequest
import java.util.HashMap
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A [BaseConsentFragment] implementation for TV devices.
 * Acts as the container handling navigation between
 * Banner, Preference Center, and Vendor Lists.
 */
class TvConsentFragment : BaseConsentFragment() {
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null
    var bottomSheetLayout: FrameLayout? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var activity: FragmentActivity? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var eventListener: UiEventListener? = null

    /**
     * 0 opens the banner; any other value opens the preference center. It is read in onCreate, so
     * it must be set before then.
     */
    var startScreen: Int = 0

    var eventTracker: ConsentUtils? = null
    /**
     * Codes as set in this class: 0 banner, 1 preference center, 3 after button 15, 4 Google
     * vendor list, 5 IAB vendor list; 6 is only tested, never set here. Button 23 uses it to pick
     * both the event to send and the screen to return to.
     */
    var currentScreen: Int = 0
    var bannerFragment: TvBannerFragment? = null
    var preferenceCenterFragment: ConsentListFragment? = null

    var otConfiguration: OTConfiguration? = null

    /**
     * Each id is tested by its own if; an id matches only one of them, so at most one branch runs
     * per call. Ids 13 and 16 post the same event code 2 and differ only in label.
     */
    override fun handleButtonAction(btnId: Int) {
        if (btnId == 14) {
            postEventAndDismiss(10, "Preference Center - Confirm")
        }
        if (btnId == 11) {
            postEventAndDismiss(3, "Banner - Allow All")
        }
        if (btnId == 12) {
            postEventAndDismiss(4, "Banner - Reject All")
        }
        if (btnId == 21) {
            postEventAndDismiss(8, "Preference Center - Allow All")
        }
        if (btnId == 22) {
            postEventAndDismiss(9, "Preference Center - Reject All")
        }
        if (btnId == 13) {
            postEventAndDismiss(
                2,
                "Banner - Close"
            )
        }
        if (btnId == 16) {
            postEventAndDismiss(
                2,
                "Banner - Continue Without Accepting"
            )
        }
        if (btnId == 15) {
            // Recorded before submitting, so a later button 23 treats this as screen 3 (event 13,
            // back to 0); focus id 2 is stored in the banner's arguments.
            currentScreen = 3
            setFocusedButton(2)
            submitConsent(false)
        }
        if (btnId == 17) {
            currentScreen = 5
            showVendorList(null, false, false)
        }
        if (btnId == 18) {
            currentScreen = 4
            showVendorList(null, false, true)
        }
        if (btnId == 32) {
            postEventAndDismiss(20, "VendorList - Reject All")
        }
        if (btnId == 31) {
            postEventAndDismiss(19, "VendorList - Allow All")
        }
        if (btnId == 33) {
            postEventAndDismiss(14, "VendorList - Confirm")
        }
        // Back/close dispatches the event for the current screen and steps currentScreen back one
        // level. Each block only sets a value tested by an earlier block, so at most one fires:
        // for example, screen 4 sends event 13 and becomes 1, and the later screen 6 check then
        // fails. eventTracker is used with !!, so this throws before onCreateView has run.
        if (btnId == 23) {
            var closeBtnLabel: String? = "Preference Center - Close"
            if (currentScreen == 0) {
                eventTracker!!.dispatchEvent(
                    ConsentEvent(
                        2, 0
                    ), eventListener
                )
                closeBtnLabel = "Banner - Close"
            }
            if (currentScreen == 1) {
                eventTracker!!.dispatchEvent(
                    ConsentEvent(
                        6, 0
                    ), eventListener
                )
                currentScreen = 0
            }
            if (currentScreen == 3) {
                eventTracker!!.dispatchEvent(
                    ConsentEvent(
                        13, 0
                    ), eventListener
                )
                currentScreen = 0
            }
            if (currentScreen == 4 || 5 == currentScreen) {
                eventTracker!!.dispatchEvent(
                    ConsentEvent(
                        13, 0
                    ), eventListener
                )
                currentScreen = 1
            }

            if (currentScreen == 6) {
                eventTracker!!.dispatchEvent(
                    ConsentEvent(
                        26, 0
                    ), eventListener
                )
                currentScreen = 1
            }

            // On the banner (screen 0) nothing is popped or dismissed, so the event-2 dispatch is
            // the only effect.
            if (closeBtnLabel != "Banner - Close") {
                childFragmentManager.popBackStack()
            }

            // Dismiss once no more than one screen is left on the back stack
            val fragsInBackStack = childFragmentManager.backStackEntryCount
            // popBackStack only queues the pop, so this count still includes the entry just
            // popped. With banner plus preference center it reads 2 and the sheet stays. A
            // preference center opened alone reads 1, and the sheet closes with event 17.
            if (fragsInBackStack <= 1 && closeBtnLabel != "Banner - Close") {
                val closeEvent =
                    ConsentEvent(17, 0)
                closeEvent.closeLabel = closeBtnLabel
                if (eventTracker != null) eventTracker!!.dispatchEvent(closeEvent, eventListener)
                dismiss()
            }
        }

        if (btnId == 42) {
            postEventAndDismiss(22, "SDKList - Reject All")
        }
        if (btnId == 41) {
            postEventAndDismiss(21, "SDKList - Allow All")
        }
        if (btnId == 43) {
            postEventAndDismiss(23, "SDKList - Confirm")
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Kept only when the dialog really is a BottomSheetDialog, otherwise null; in that case
        // setupFullHeight builds a fresh one.
        bottomSheetDialog = dialog as? BottomSheetDialog
        dialog.setOnShowListener(
            DialogShowListener(
                this,
                28
            )
        )
        return dialog
    }

    fun postEventAndDismiss(purposeEnum: Int, label: String?) {
        // The event runs on a new thread, while dismiss() runs at once without waiting for it.
        val thread = Thread(
            ConsentEventRunnable(
                this,
                label,
                purposeEnum,
                3
            )
        )
        thread.start()
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the full height after a configuration change, since the display height may
        // differ.
        setupFullHeight(bottomSheetDialog)
    }

    fun showPreferenceCenter() {
        currentScreen = 1
        // Both must be non-null here. When startScreen is non-zero this runs from onCreate, so
        // they must be set before the fragment is created.
        val listener = eventListener!!
        val headlessSdk = sdk!!
        preferenceCenterFragment = ConsentListFragment().apply {
            arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_PC") }
            eventListener = listener
            navigationListener = this@TvConsentFragment
            sdk = headlessSdk
        }
        // The OT_PC back-stack entry lets button 23's pop return to whatever was shown before,
        // such as the banner.
        childFragmentManager.beginTransaction()
            .replace(R.id.tv_main_lyt, preferenceCenterFragment!!)
            .addToBackStack("OT_PC")
            .commit()
    }

    fun showVendorList(purposeMap: HashMap<String, Any>?, isFilterApplied: Boolean, isSdk: Boolean) {

        // Event 12 is sent even when sdk is null and nothing is shown.
        if (eventTracker != null) eventTracker!!.dispatchEvent(
            ConsentEvent(
                12, 0
            ), eventListener
        )
        sdk?.let {
            VendorListTVFragment().apply {
                arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_VENDOR_LIST") }
                eventListener = this@TvConsentFragment.eventListener
                listener = this@TvConsentFragment
                sdk = it
                vendorUtils = it.otVendorUtils

                // Filter settings are applied only together with a purpose map; without one,
                // isFilterApplied is ignored.
                if (purposeMap != null) {
                    filterApplied = isFilterApplied
                    this.purposeMap = purposeMap
                }
                // isSdk true picks the Google list; false keeps the IAB list.
                vendorMode = "iab"
                if (isSdk) vendorMode = "google"
            }.show(childFragmentManager, "OT_VENDOR_LIST")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // An SDK instance set by the caller is kept; one is made only when none was supplied and
        // an activity is attached.
        if (activity != null && sdk == null) {
            sdk = OTPublishersHeadlessSDK(requireContext())
        }
        ConsentUtils.registerFragment(this, activity, "OT_TV_CONTAINER")

        if(startScreen == 0) {
            currentScreen = 0
            bannerFragment = TvBannerFragment().apply {
                arguments = Bundle().apply { putString("OTBannerTVFragment", "OT_BANNER") }
                actionsListener = this@TvConsentFragment
                this.oTConfiguration = this@TvConsentFragment.otConfiguration
            }
            val transaction = childFragmentManager.beginTransaction()
            // Called after bannerFragment has its arguments, so focus id 0 is written into that
            // bundle.
            setFocusedButton(0)
            transaction
                .replace(R.id.tv_main_lyt, bannerFragment!!)
                .addToBackStack("OT_BANNER")
                .commit()
        } else {
            showPreferenceCenter()
        }

        TVDataUtils.getInstance().startScreen = startScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaced each time a view is created; until then eventTracker is null.
        eventTracker = ConsentUtils(10)
        var localInflater = inflater

        val context = requireContext()
        // When the theme check passes, the inflater is rebuilt through that helper with the
        // AppCompat light no-action-bar theme.
        if (OTInternalUtils.shouldUseAppCompatTheme(context)) {
            localInflater = com.google.android.gms.internal.measurement.o0_2.h(
                context, R.style.Theme_AppCompat_Light_NoActionBar, inflater
            )
        }

        return localInflater.inflate(R.layout.ot_pc_main_tvfragment, container, false)
    }

    fun setupFullHeight(bottomSheet: BottomSheetDialog?) {
        var bottomSheet: BottomSheetDialog? = bottomSheet
        // A missing dialog is replaced with a new, unshown BottomSheetDialog. If there is no
        // activity either, the !! on the next line throws.
        if (getActivity() != null && bottomSheet == null) {
            OTLogger.log(
                Log.DEBUG,
                "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog"
            )
            bottomSheet = BottomSheetDialog(requireActivity())
        }

        val assert_bottomSheet = bottomSheet!!
        bottomSheetLayout = assert_bottomSheet.findViewById(R.id.design_bottom_sheet)
        // Without a design_bottom_sheet container there is nothing to resize, so the method stops
        // quietly.
        if (bottomSheetLayout == null) return

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)

        val layoutParams = bottomSheetLayout!!.getLayoutParams()

        val windowMetrics = DisplayMetrics()
        if (getActivity() != null) {
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(windowMetrics)
        } else {
            OTLogger.log(Log.ERROR, "OneTrust", "TV: getActivity() returned null")
        }
        // Stays 0 when there is no activity, since DisplayMetrics starts zeroed, which gives a
        // zero-height sheet.
        val height = windowMetrics.heightPixels
        layoutParams?.height = height
        bottomSheetLayout!!.setLayoutParams(layoutParams)
        bottomSheetLayout!!.setBackgroundColor(Color.TRANSPARENT)
        // The expanded state keeps the sheet at the full height just set, rather than a peeked
        // height.
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Submits consent when a network connection is available.
     * Otherwise, if [status] is true, posts the offline display reason and shows
     * the preference center; else shows the vendor list.
     * @param status
     */
    fun submitConsent(status: Boolean) {
        // Online, consent is sent through ConsentRequest, and status travels in the TaggedHolder
        // to the observer.
        if (ConnectionUtils.isNetworkAvailable(requireContext())) {
            val listener =
                TaggedHolder(this, status, 1)
            if (bannerFragment != null) bannerFragment!!.progressBar.visibility = View.VISIBLE
            val consentRequest = ConsentRequest(
                requireContext(),
                11
            )
            // Bound to viewLifecycleOwner, so this needs the fragment's view to exist.
            consentRequest.execute(requireContext(),
                viewLifecycleOwner,
                ConsentObserver(
                    consentRequest, ConnectionUtils.requestData,
                    sdk, listener, 0
                )
            )
        } else {
            // Offline with status true, it reports display reason 210 as event 5, then opens the
            // preference center with focus on button 1. Offline with false, as from button 15, it
            // opens the IAB vendor list instead.
            if (status) {
                val allConsentUIReason =
                    OTUIDisplayReason.getResponseMessage(
                        210
                    )
                val reason = OTUIDisplayReason(
                    210,
                    allConsentUIReason
                )
                val event = ConsentEvent(5, 0)
                event.reason = reason
                if (eventTracker != null) eventTracker!!.dispatchEvent(event, eventListener)
                showPreferenceCenter()
                setFocusedButton(1)
            } else showVendorList(null, false, false)
        }
    }

    fun setFocusedButton(btnId: Int) {
        // Does nothing when no banner exists, for example when startScreen opened the preference
        // center.
        if (bannerFragment?.getArguments() != null) {
            if (bannerFragment != null) bannerFragment!!.requireArguments().putInt("OT_TV_FOCUSED_BTN", btnId)
        }
    }
}
