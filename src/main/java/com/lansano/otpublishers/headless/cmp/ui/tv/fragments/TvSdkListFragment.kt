/*
 * Shows a TV consent dialog that lists SDKs, lets the user narrow the list by four alphabet ranges
 * and by purposes picked in a separate filter dialog, and shows the first matching SDK's details
 * in a child container. Styling and text come from the shared PcDataHolder in the companion object
 * and from a vendor UI property parsed in onCreateView, so sharedConfig has to be set before the
 * view is built. Key presses on the controls go through onKey, which saves consent, dismisses the
 * banner or forwards action codes to the parent listener. Every filter change asks the adapter for
 * its filtered list, then adds a placeholder row or resets to the first row and opens its detail.
 * Focus changes restyle each control and, with accessibility on, rebuild its spoken description.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import colors.ColorMath
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.datautils.SdkDataStore
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.SdkListAdapter
import com.telvidor.main.R
import support.ItemSummary
import bottomsheet.BaseConsentFragment
import cmp.ConnectionUtils
import accessibility.TvFocusUtils
import parser.PropertyParser
import app.jalrinia.SdkUtils
import unnamed.SdkDetailLifecycleObserver
import viewutils.ViewAccessibility

import org.json.JSONException
import org.json.JSONObject
import androidx.appcompat.view.ContextThemeWrapper

/**
 * The fragment is the key and focus listener for its own controls, so all navigation is handled in
 * onKey and onFocusChange, which branch on the view ID.
 */
class TvSdkListFragment : BaseConsentFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    lateinit var sdkList: RecyclerView
    lateinit var sdkListTitle: TextView
    lateinit var btnSdkListConfirm: Button
    lateinit var btnSdkListReject: Button
    lateinit var btnSdkListAccept: Button
    lateinit var sdkListBack: ImageButton
    lateinit var btnClose: Button
    lateinit var sdkCloseIcon: ImageButton
    lateinit var sdkCloseIconLabel: TextView
    lateinit var sdkListFilter: ImageButton
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button
    lateinit var buttonDivider: View
    lateinit var pcButtonLyt: LinearLayout
    lateinit var sdkMainLyt: RelativeLayout
    /**
     * These bridge views are made visible only while a screen reader is active. When one gains
     * focus, it opens the first SDK's detail and passes focus on to a real control.
     */
    lateinit var focusRedirectorViewForRVItems: View
    lateinit var rightFocusRedirectorViewForDetailsPage: View
    lateinit var leftFocusRedirectorViewForDetailsPage: View
    lateinit var filterFocusRedirectorView: View
    var pendingState = 0

    /**
     * Holds the most recent detail fragment created by showSdkDetail. onKey uses it to move focus
     * into the detail pane.
     */
    var detailFragment: SdkDetailFragment? = null
    var fragmentActivity: FragmentActivity? = null
    var otSdk: OTPublishersHeadlessSDK? = null
    var eventListener: UiEventListener? = null
    /**
     * This flag is only read in onKey. When it is true, mapped action 24 on the bottom buttons
     * moves focus into the detail pane instead of refreshing the rows.
     */
    var isDetailShown: Boolean = false
    /**
     * When this is set, dispatchAction forwards action codes to it instead of dismissing the
     * banner directly.
     */
    var listener: TvConsentFragment? = null

    /**
     * Holds the purposes chosen in the vendor filter. A non-empty list is what makes the filter
     * icon count as selected in isFilterSelected, and the list is handed to the adapter and to the
     * filter dialog.
     */
    var purposeList: ArrayList<JSONObject> = ArrayList()
    /**
     * The current alphabet range. It is always one of the entries in selectedAlphabets, or A_F
     * when that list is empty.
     */
    var selectedAlphabet: String? = null
    /**
     * All active alphabet ranges. After every toggle this same list object is assigned to the
     * adapter, and isAlphabetSelected checks it.
     */
    var selectedAlphabets: ArrayList<String>? = null
    /**
     * The vendor list property parsed in onCreateView. Its title, background, logo visibility and
     * search bar label drive this screen, and it is also passed to the detail and filter
     * fragments.
     */
    var vendorListProperty: PcUiProperty? = null
    var adapter: SdkListAdapter? = null

    /**
     * Handles action codes sent from outside. Code 24 refreshes the list rows and code 22 moves
     * focus to the confirm button; any other code does nothing.
     */
    override fun handleButtonAction(actionId: Int) {
        if (actionId == 24) {
            adapter?.notifyDataSetChanged()
        }
        if (actionId == 22) {
            btnSdkListConfirm.requestFocus()
            return
        }
    }

    /**
     * Keeps the base dialog and attaches show and key listeners that are built with this fragment
     * and fixed codes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(DialogShowListener(this@TvSdkListFragment, 1))
            setOnKeyListener(DialogKeyListener(this@TvSdkListFragment, 29))
        }
    }

    /**
     * Captures the host activity once, and most later steps read this field. Alphabet filtering
     * starts with no ranges selected and A_F as the current range.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = getActivity()
        selectedAlphabets = ArrayList()
        selectedAlphabet = "A_F"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no activity, the plain layout is inflated and returned, and none of the binding or
        // styling below runs.
        return fragmentActivity?.let { ctx ->
            val adaptedInflater = if (OTInternalUtils.isAppCompatThemeRequired(ctx)) {
                val contextThemeWrapper: Context = ContextThemeWrapper(
                    ctx,
                    R.style.Theme_AppCompat_Light_NoActionBar,
                )
                inflater.cloneInContext(contextThemeWrapper)
            } else {
                inflater
            }
            val view: View = adaptedInflater.inflate(
                R.layout.ot_sdk_list_tvfragment,
                container,
                false,
            )
            // The vendor property is parsed only when one is available. Otherwise uiProperty stays
            // null, and the title, background and logo-driven filter visibility fall back to their
            // null handling below.
            val uiProperty: PcUiProperty? = PropertyParser.getVendorProperty(ctx)?.let { jsonObject: JSONObject ->
                CmpUiPropertyParser(22, 0, ctx).parse(jsonObject, JSONObject(), false)
            }
            // The main CMP preferences. They hold the active profile ID and, without
            // multi-profile, the vendor data itself.
            val mainPrefs = ctx.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )

            val isProfileEnabled = ConnectionUtils.isCmpEnabled && o0_2.x(
                false,
                (if (ConnectionUtils.isCmpEnabled) {
                    NamedPreferences(0, ctx, ".OT_CMP_DEFAULT_USER")
                } else {
                    NamedPreferences(0, ctx, "OTT_DEFAULT_USER")
                }).i(),
                "OT_ENABLE_MULTI_PROFILE"
            )

            var mainUserPreference: SharedPreferences? = null

            // If either the CMP check or the general multi-profile flag is true,
            // ProfilePreferences is built for the ID stored under OT_ACTIVE_PROFILE_ID. The
            // resulting flag decides whether those preferences replace the main ones as the source
            // of vendor data.
            val isMultiProfileEnabled = if (isProfileEnabled) {
                val profileId = mainPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log(3, "OTCMP", "activeprofileId = $profileId")
                mainUserPreference = ProfilePreferences(ctx, mainPrefs, profileId, 0)
                true
            } else {
                val multiProfileEnabled = o0_2.x(
                    false,
                    (if (ConnectionUtils.isCmpEnabled) {
                        NamedPreferences(0, ctx, ".OT_CMP_DEFAULT_USER")
                    } else {
                        NamedPreferences(0, ctx, "OTT_DEFAULT_USER")
                    }).i(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
                if (multiProfileEnabled) {
                    val profileId = mainPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    mainUserPreference = ProfilePreferences(ctx, mainPrefs, profileId, 1)
                }
                multiProfileEnabled
            }

            // With multiple profiles the vendor data is read from the active profile's preferences
            val sharedPreference = if (ConnectionUtils.isCmpEnabled && isMultiProfileEnabled) {
                mainUserPreference
            } else if (isMultiProfileEnabled) {
                mainUserPreference
            } else {
                mainPrefs
            }
            // Vendor data defaults to an empty JSON object string. A null or empty value, or text
            // that fails to parse, also gives an empty JSONObject, and parse failures are logged.
            val data = sharedPreference!!.getString("OT_CMP_VENDOR_DATA", "{}")
            val json = if (data == null || data.length == 0) {
                JSONObject()
            } else {
                try {
                    JSONObject(data)
                } catch (e: Exception) {
                    OTLogger.log(6, "OTCMP", "Error parsing Vendor json")
                    JSONObject()
                }
            }
            // Worked cases: with no vendorListUIData or no general object, state is null and the
            // logo visibility is set to 0. With general present but no showFilterIcon key,
            // optBoolean returns false and the visibility is set to 8. The filter icon later
            // follows this logo visibility.
            val state = json.optJSONObject("vendorListUIData")?.optJSONObject("general")
                ?.optBoolean("showFilterIcon")
            uiProperty?.logo?.visibility = if (state == false) 8 else 0

            vendorListProperty = uiProperty
            sdkList = view.findViewById(R.id.tv_sdk_list)
            // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            sdkList.setHasFixedSize(true)

            sdkList.setLayoutManager(LinearLayoutManager(getActivity()))

            sdkMainLyt = view.findViewById(R.id.tv_sdk_main_lyt)
            pcButtonLyt = view.findViewById(R.id.tv_btn_sdk_layout)
            sdkListBack = view.findViewById(R.id.ot_sdk_back)
            sdkListTitle = view.findViewById(R.id.tv_sdk_title)
            btnSdkListConfirm = view.findViewById(R.id.tv_btn_sdk_confirm)
            btnSdkListAccept = view.findViewById(R.id.tv_btn_sdk_accept)
            btnSdkListReject = view.findViewById(R.id.tv_btn_sdk_reject)
            sdkListFilter = view.findViewById(R.id.ot_sdk_tv_filter)
            filterAlphabetAF = view.findViewById(R.id.ot_tv_alphabet_a_f_sdk)
            filterAlphabetGL = view.findViewById(R.id.ot_tv_alphabet_g_l_sdk)
            filterAlphabetMR = view.findViewById(R.id.ot_tv_alphabet_m_r_sdk)
            filterAlphabetSZ = view.findViewById(R.id.ot_tv_alphabet_s_z_sdk)
            buttonDivider = view.findViewById(R.id.ot_sdk_button_div)
            btnClose = view.findViewById(R.id.ot_tv_sdk_close_button)
            sdkCloseIcon = view.findViewById(R.id.ot_tv_sdk_close)
            sdkCloseIconLabel = view.findViewById(R.id.ot_tv_close_icon_text)
            focusRedirectorViewForRVItems = view.findViewById(R.id.sdk_list_focus_redirector)
            rightFocusRedirectorViewForDetailsPage = view.findViewById(R.id.sdk_list_accessibility_focus_bridge_right)
            leftFocusRedirectorViewForDetailsPage = view.findViewById(R.id.sdk_list_accessibility_focus_bridge_left)
            filterFocusRedirectorView =
                view.findViewById(R.id.sdk_list_filter_accessibility_focus_bridge)

            // The bridges are shown only while a screen reader is active. In that case the three
            // action buttons send left focus to the right-hand bridge instead of their layout
            // default.
            val showFocusBridges = fragmentActivity?.let { TvFocusUtils.isScreenReaderActive(it) } == true
            if (showFocusBridges) {
                focusRedirectorViewForRVItems.visibility = View.VISIBLE
                rightFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
                leftFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
                filterFocusRedirectorView.visibility = View.VISIBLE
                btnSdkListConfirm.nextFocusLeftId =
                    R.id.sdk_list_accessibility_focus_bridge_right
                btnSdkListAccept.nextFocusLeftId =
                    R.id.sdk_list_accessibility_focus_bridge_right
                btnSdkListReject.nextFocusLeftId =
                    R.id.sdk_list_accessibility_focus_bridge_right
            }

            // Every control reports keys and focus changes to this fragment, so the handlers below
            // must cover each of these view IDs.
            sdkListBack.setOnKeyListener(this@TvSdkListFragment)
            btnSdkListReject.setOnKeyListener(this@TvSdkListFragment)
            btnSdkListAccept.setOnKeyListener(this@TvSdkListFragment)
            btnSdkListConfirm.setOnKeyListener(this@TvSdkListFragment)
            sdkListFilter.setOnKeyListener(this@TvSdkListFragment)
            filterAlphabetAF.setOnKeyListener(this@TvSdkListFragment)
            filterAlphabetGL.setOnKeyListener(this@TvSdkListFragment)
            filterAlphabetMR.setOnKeyListener(this@TvSdkListFragment)
            filterAlphabetSZ.setOnKeyListener(this@TvSdkListFragment)
            sdkListBack.onFocusChangeListener = this@TvSdkListFragment
            btnSdkListReject.onFocusChangeListener = this@TvSdkListFragment
            btnSdkListAccept.onFocusChangeListener = this@TvSdkListFragment
            btnSdkListConfirm.onFocusChangeListener = this@TvSdkListFragment
            sdkListFilter.onFocusChangeListener = this@TvSdkListFragment
            filterAlphabetAF.onFocusChangeListener = this@TvSdkListFragment
            filterAlphabetGL.onFocusChangeListener = this@TvSdkListFragment
            filterAlphabetMR.onFocusChangeListener = this@TvSdkListFragment
            filterAlphabetSZ.onFocusChangeListener = this@TvSdkListFragment
            btnClose.onFocusChangeListener = this@TvSdkListFragment
            btnClose.setOnKeyListener(this@TvSdkListFragment)
            sdkCloseIcon.setOnKeyListener(this@TvSdkListFragment)
            sdkCloseIcon.onFocusChangeListener = this@TvSdkListFragment

            // When the list bridge gains focus, the first filtered SDK's detail opens and focus
            // moves straight on to the back button, so the bridge never keeps focus.
            focusRedirectorViewForRVItems.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        adapter?.getFilteredList()?.getOrNull(0)?.let { showSdkDetail(it) }
                        sdkListBack.requestFocus()
                        sdkListBack.nextFocusUpId = R.id.ot_sdk_back
                    }
                }

            // After showing the first SDK's detail, this focuses the first visible button in the
            // order confirm, accept, reject. It falls back to reject without checking whether
            // reject is visible.
            rightFocusRedirectorViewForDetailsPage.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        adapter?.getFilteredList()?.getOrNull(0)?.let { showSdkDetail(it) }
                        if (btnSdkListConfirm.isVisible) {
                            btnSdkListConfirm.requestFocus()
                        } else if (btnSdkListAccept.isVisible) {
                            btnSdkListAccept.requestFocus()
                        } else {
                            btnSdkListReject.requestFocus()
                        }
                    }
                }

            // The left bridge always hands focus to the reject button after opening the first
            // SDK's detail.
            leftFocusRedirectorViewForDetailsPage.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        adapter?.getFilteredList()?.getOrNull(0)?.let { showSdkDetail(it) }
                        btnSdkListReject.requestFocus()
                    }
                }

            // Focuses the first visible alphabet button in A-F, G-L, M-R, S-Z order. If none is
            // visible, it focuses the filter icon and pins the icon's up focus to itself.
            filterFocusRedirectorView.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        adapter?.getFilteredList()?.getOrNull(0)?.let { showSdkDetail(it) }
                        if (filterAlphabetAF.isVisible) {
                            filterAlphabetAF.requestFocus()
                        } else if (filterAlphabetGL.isVisible) {
                            filterAlphabetGL.requestFocus()
                        } else if (filterAlphabetMR.isVisible) {
                            filterAlphabetMR.requestFocus()
                        } else if (filterAlphabetSZ.isVisible) {
                            filterAlphabetSZ.requestFocus()
                        } else {
                            sdkListFilter.requestFocus()
                            sdkListFilter.nextFocusUpId = R.id.ot_sdk_tv_filter
                        }
                    }
                }

            // This is null when the vendor property was not parsed, which makes the layout
            // backgrounds below fall back to black.
            val listBackground = vendorListProperty?.backgroundColor
            val uiData = sharedConfig
            val textCol = uiData?.summaryTitleProperty?.e
            // All button and filter styling needs sharedConfig. When it is null, these controls
            // keep their appearance from the layout.
            if (uiData != null) {
                val propertyN = uiData.confirmMyChoiceProperty
                val nBg = propertyN.backgroundColor
                val nText = propertyN.textColor
                SdkUtils.applyButtonProperties(propertyN, btnSdkListConfirm)
                val propertyL = uiData.acceptAllButtonProperty
                SdkUtils.applyButtonProperties(propertyL, btnSdkListAccept)
                val propertyM = uiData.rejectAllButtonProperty
                SdkUtils.applyButtonProperties(propertyM, btnSdkListReject)
                val filterColors = uiData.filterColors
                val activeFilterColor = propertyN.activeFilterColor
                // An empty or missing activeFilterColor means plain tint colours from the confirm
                // button are used. Otherwise the override style is applied to each filter control.
                if (activeFilterColor == null || activeFilterColor.isEmpty()) {
                    // applyButtonColors leaves a control unchanged when either of the confirm
                    // button's colours is null.
                    applyButtonColors(nBg, nText, filterAlphabetAF, uiData)
                    applyButtonColors(nBg, nText, filterAlphabetGL, uiData)
                    applyButtonColors(nBg, nText, filterAlphabetMR, uiData)
                    applyButtonColors(nBg, nText, filterAlphabetSZ, uiData)
                    applyButtonColors(nBg, nText, sdkListFilter, uiData)
                } else {
                    SdkUtils.applyStyleToView(
                        false,
                        filterAlphabetAF,
                        false,
                        propertyN,
                        filterColors
                    )
                    SdkUtils.applyStyleToView(
                        false,
                        filterAlphabetGL,
                        false,
                        propertyN,
                        filterColors
                    )
                    SdkUtils.applyStyleToView(
                        false,
                        filterAlphabetMR,
                        false,
                        propertyN,
                        filterColors
                    )
                    SdkUtils.applyStyleToView(
                        false,
                        filterAlphabetSZ,
                        false,
                        propertyN,
                        filterColors
                    )
                    // Only the filter icon is styled with its current selection, which is true
                    // once purposeList is non-empty. It therefore starts unselected while that
                    // list is empty.
                    val isSelected = isFilterSelected(sdkListFilter)
                    SdkUtils.applyStyleToView(
                        false,
                        sdkListFilter,
                        isSelected,
                        propertyN,
                        filterColors
                    )
                }

                // The back and close icons both take the confirm button's property, together with
                // the summary title colour.
                val backProp = propertyN
                SdkUtils.applyImageStyle(
                    false, backProp, sdkListBack, textCol
                )
                val closeProp = propertyN
                SdkUtils.applyImageStyle(
                    false, closeProp, sdkCloseIcon, textCol
                )
            }

            sdkListBack.contentDescription = sharedConfig?.backButtonProperty?.description()

            // A missing background colour falls back to opaque black.
            sdkMainLyt.setBackgroundColor(ColorMath.parseOrDefault(Color.BLACK, listBackground))
            pcButtonLyt.setBackgroundColor(ColorMath.parseOrDefault(Color.BLACK, listBackground))
            // The list area uses the filter background colour rather than the vendor background,
            // and also defaults to black.
            sdkList.setBackgroundColor(
                ColorMath.parseOrDefault(
                    Color.BLACK,
                    sharedConfig?.filterColors?.backgroundColor
                )
            )
            // The title, divider and close label share the summary title colour, which defaults to
            // gray.
            sdkListTitle.setTextColor(ColorMath.parseOrDefault(Color.GRAY, textCol))
            buttonDivider.setBackgroundColor(ColorMath.parseOrDefault(Color.GRAY, textCol))
            val closeProperty = sharedConfig?.closeButtonProperty
            // Without a close property the icon is GONE. The label always copies the icon's
            // resulting visibility.
            val visibility = if (closeProperty != null) closeProperty.closeIconProperty.visibility else View.GONE
            sdkCloseIcon.visibility = visibility
            sdkCloseIconLabel.visibility = sdkCloseIcon.visibility
            val contentDescription = if (closeProperty != null) closeProperty.closeIconProperty.description() else null
            // The description and label text are replaced only for a visible icon with a non-empty
            // description; otherwise the layout's text stays.
            if (sdkCloseIcon.visibility == View.VISIBLE && !contentDescription.isNullOrEmpty()) {
                sdkCloseIcon.contentDescription = contentDescription
                sdkCloseIconLabel.text = contentDescription
            }
            sdkCloseIconLabel.setTextColor(ColorMath.parseOrDefault(Color.GRAY, textCol))

            // The continue-style close button keeps its layout visibility unless a non-empty title
            // exists. With a title, showAsLink selects link styling against the list background,
            // and otherwise the regular button properties apply.
            val closeButtonTitle = closeProperty?.continueButtonProperty?.text
            if (!OTInternalUtils.isNullOrEmpty(closeButtonTitle)) {
                btnClose.text = closeButtonTitle
                btnClose.visibility = View.VISIBLE
                if (closeProperty?.showAsLink == true) {
                    SdkUtils.styleLinkButton(
                        btnClose,
                        closeProperty.continueButtonProperty.textColor,
                        listBackground
                    )
                } else {
                    closeProperty?.continueButtonProperty?.let {
                        SdkUtils.applyButtonProperties(it, btnClose)
                    }
                }
            }
            sdkListTitle.visibility = View.VISIBLE
            sdkListTitle.text = vendorListProperty?.titleStart

            // Pressing up on the back button keeps focus on the back button.
            sdkListBack.nextFocusUpId = R.id.ot_sdk_back
            // The adapter is created only when both the activity and sharedConfig are present. It
            // receives the current purposeList and this fragment; with no adapter, the list stays
            // empty and no detail is shown.
            adapter = fragmentActivity?.let { activityCtx -> sharedConfig?.let { data ->
                SdkListAdapter(activityCtx, this@TvSdkListFragment, purposeList, data) } }
            val sdkList = adapter?.getFilteredList()
            sdkList.also { this.sdkList.setAdapter(adapter) }

            // The filter icon is hidden only when the vendor logo visibility equals View.GONE. A
            // null property or null logo keeps it visible.
            if (vendorListProperty?.logo?.let { prop -> View.GONE == prop.visibility } == true) {
                sdkListFilter.visibility = View.GONE
            } else {
                sdkListFilter.visibility = View.VISIBLE
            }

            // Opens the detail pane for the first filtered SDK right away. With no adapter or an
            // empty list, nothing is shown.
            if (!sdkList.isNullOrEmpty()) {
                showSdkDetail(sdkList[0])
            }
            view
        } ?: inflater.inflate(
            R.layout.ot_sdk_list_tvfragment, container, false
        )
    }

    /**
     * Accessibility setup runs only when an accessibility service is found for the host, and the
     * method returns before setting any descriptions or delegates if none is found. With no host
     * activity, touch exploration counts as off and setup continues.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = fragmentActivity
        val touchExploration: Boolean
        if (hostActivity != null) {
            if (TvFocusUtils.getAccessibilityService(hostActivity) == null) {
                return
            }
            touchExploration = TvFocusUtils.isTouchExplorationActive(hostActivity)
        } else {
            touchExploration = false
        }
        ViewAccessibility.setHeading(sdkListTitle, true)
        // Each alphabet button's description combines the filter label, its range key, touch
        // exploration, and its focus and selection state. The word for selected defaults to
        // Selected.
        val pcData = sharedConfig
        val groupName = pcData?.filterLabel ?: ""
        val selectedText = pcData?.selectedText ?: "Selected"
        filterAlphabetAF.contentDescription = TvFocusUtils.alphabetFilterDescription(
            groupName, "A_F", touchExploration, filterAlphabetAF.isFocused, isFilterSelected(filterAlphabetAF), selectedText
        )
        filterAlphabetGL.contentDescription = TvFocusUtils.alphabetFilterDescription(
            groupName, "G_L", touchExploration, filterAlphabetGL.isFocused, isFilterSelected(filterAlphabetGL), selectedText
        )
        filterAlphabetMR.contentDescription = TvFocusUtils.alphabetFilterDescription(
            groupName, "M_R", touchExploration, filterAlphabetMR.isFocused, isFilterSelected(filterAlphabetMR), selectedText
        )
        filterAlphabetSZ.contentDescription = TvFocusUtils.alphabetFilterDescription(
            groupName, "S_Z", touchExploration, filterAlphabetSZ.isFocused, isFilterSelected(filterAlphabetSZ), selectedText
        )
        // The posted task runs on the UI thread after the current pass, not during onViewCreated.
        sdkListBack.post(SdkListPostRunnable(this, 0))
        sdkListBack.contentDescription = sharedConfig?.backButtonProperty?.description()
        // Each delegate is built with this fragment and a distinct code from 0 to 10, one per
        // control.
        sdkListBack.accessibilityDelegate = SdkListAccessibilityDelegate(this, 10)
        // The filter icon's selected flag follows whether purposeList is non-empty.
        sdkListFilter.isSelected = isFilterSelected(sdkListFilter)
        val filterLabel = sharedConfig?.filterDescription ?: ""
        sdkListFilter.contentDescription = TvFocusUtils.filterButtonDescription(
            filterLabel, touchExploration, sdkListFilter.isFocused, isFilterSelected(sdkListFilter), selectedText
        )
        btnSdkListAccept.accessibilityDelegate = SdkListAccessibilityDelegate(this, 2)
        btnSdkListReject.accessibilityDelegate = SdkListAccessibilityDelegate(this, 3)
        btnSdkListConfirm.accessibilityDelegate = SdkListAccessibilityDelegate(this, 4)
        btnClose.accessibilityDelegate = SdkListAccessibilityDelegate(this, 5)
        sdkCloseIcon.accessibilityDelegate = SdkListAccessibilityDelegate(this, 6)
        filterAlphabetAF.accessibilityDelegate = SdkListAccessibilityDelegate(this, 7)
        filterAlphabetGL.accessibilityDelegate = SdkListAccessibilityDelegate(this, 8)
        filterAlphabetMR.accessibilityDelegate = SdkListAccessibilityDelegate(this, 9)
        filterAlphabetSZ.accessibilityDelegate = SdkListAccessibilityDelegate(this, 0)
        sdkListFilter.accessibilityDelegate = SdkListAccessibilityDelegate(this, 1)

        // Fire TV does not announce the dialog title on its own, so it is announced here
        val hostContext: Context? = fragmentActivity
        if (hostContext != null) {
            // The announcement is sent only on a device in television UI mode whose manufacturer
            // is Amazon and whose accessibility manager is enabled.
            val uiModeManager = hostContext.getSystemService("uimode") as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
            ) {
                var manager: AccessibilityManager? =
                    hostContext.getSystemService("accessibility") as AccessibilityManager
                if (!manager!!.isEnabled) {
                    manager = null
                }
                if (manager != null) {
                    // The event carries the title, then a period and space, then the page
                    // description, set both as content description and as text. The method returns
                    // once the event is sent.
                    val event = AccessibilityEvent.obtain()
                    event.eventType = 16384
                    val builder = StringBuilder()
                    ViewAccessibility.setHeading(sdkListTitle, true)
                    builder.append(sdkListTitle.text)
                    builder.append(". ")
                    builder.append(sharedConfig?.pageDescription)
                    event.contentDescription = builder
                    event.text.add(builder)
                    manager.sendAccessibilityEvent(event)
                    return
                }
            }
        }
    }

    /**
     * handleButtonAction returns Unit, so a non-null listener always takes the first branch. The
     * banner-dismiss fallback runs only when listener is null, and otSdk must already be set then,
     * because of the non-null assertion.
     */
    fun dispatchAction(actionId: Int, fallbackLabel: String) {
        listener?.handleButtonAction(actionId)
            ?: SdkUtils.onBannerDismiss(getActivity(), otSdk!!, eventListener, fallbackLabel, TVDataUtils.getInstance())
    }

    /**
     * Tints a filter control from a pair of colour strings and does nothing when either string is
     * null. Buttons get the text colour. A selected ImageButton, meaning purposeList is non-empty,
     * switches to the filter colours for its background and icon tint. Example: colours "#000000"
     * and "#FFFFFF" with two chosen purposes give the filter icon the filterColors pair instead of
     * white on black.
     */
    fun applyButtonColors(
        containerBg: String?,
        textColor: String?,
        button: View,
        uiData: PcDataHolder
    ) {
        if (containerBg != null && textColor != null) {
            button.background.setTint(ColorMath.parseOrDefault(Color.BLACK, containerBg))
            if (button is Button) {
                button.setTextColor(ColorMath.parseOrDefault(Color.GRAY, textColor))
            } else if (button is ImageButton) {
                var fg = textColor
                val selected = isFilterSelected(button)
                if (selected) {
                    val q = uiData.filterColors
                    fg = q.textColor
                    button.background.setTint(ColorMath.parseOrDefault(Color.BLACK, q.backgroundColor))
                }
                button.imageTintList = ColorStateList.valueOf(ColorMath.parseOrDefault(Color.GRAY, fg))
            }
        }
    }

    /**
     * A non-empty confirm-button activeFilterColor takes priority over the given colours; otherwise
     * they are used as plain tints.
     */
    fun applyFilterStyle(
        button: Button, isSelected: Boolean, qBg: String?, qText: String?
    ) {
        val filterColor = sharedConfig?.confirmMyChoiceProperty?.activeFilterColor
        if (filterColor != null && filterColor.isNotEmpty()) {
            val holder = sharedConfig
            SdkUtils.applyStyleToView(
                false,
                button,
                isSelected,
                holder?.confirmMyChoiceProperty,
                holder?.filterColors
            )
            return
        }
        // For a Button, applyButtonColors ignores isSelected, so the selection state only matters
        // in the activeFilterColor path above. Nothing is applied when sharedConfig is null.
        sharedConfig?.let { applyButtonColors(qBg, qText, button, it) }
    }

    /**
     * The button's own selected flag is flipped first, and the range is then added to or removed
     * from selectedAlphabets to match. Example: with [A_F, M_R] active and M_R current, turning
     * M_R off leaves [A_F], so the current range becomes the last remaining entry, A_F. Turning
     * off the last range resets the current range to A_F.
     */
    fun toggleAlphabetFilter(alphabet: String, button: Button) {
        button.isSelected = !button.isSelected
        val isSelected = button.isSelected

        if (!isSelected) {
            selectedAlphabets?.remove(alphabet)
            val pcData = sharedConfig
            val qBg = pcData?.filterColors?.backgroundColor
            val qText = pcData?.filterColors?.textColor
            applyFilterStyle(button, false, qBg, qText)

            if (selectedAlphabets!!.size == 0) {
                selectedAlphabet = "A_F"
            } else if (!selectedAlphabets!!.contains(selectedAlphabet)) {
                selectedAlphabet = selectedAlphabets!![selectedAlphabets!!.size - 1]
            }
        } else {
            selectedAlphabet = alphabet
            selectedAlphabets?.add(alphabet)
            val pcData = sharedConfig
            val qBg = pcData?.filterColors?.backgroundColor
            val qText = pcData?.filterColors?.textColor
            applyFilterStyle(button, true, qBg, qText)
        }
        // The adapter receives the same list object before the filtered list is read. An empty
        // result gets a placeholder row and returns without changing the detail pane. A non-empty
        // result resets to the first row and shows its detail.
        selectedAlphabets?.let { adapter?.selectedAlphabets = it }
        val sdkList = adapter?.getFilteredList()
        if (sdkList != null && sdkList.isEmpty()) {
            addEmptyResult(sdkList)
            return
        }
        adapter?.selectedPosition = 0
        adapter?.notifyDataSetChanged()
        if (!sdkList.isNullOrEmpty()) showSdkDetail(sdkList[0])
    }

    /**
     * Alphabet buttons are matched by their label text, not by view ID. A button counts as
     * selected when a range in selectedAlphabets pairs with a prefix the text starts with,
     * case-sensitively. Example: text "G-L" with [G_L] is selected, but "g-l" is not. Any other
     * view is selected when purposeList is non-empty.
     */
    fun isFilterSelected(button: View): Boolean {
        if (button is Button) {
            return isAlphabetSelected(button, "A_F", "A") || isAlphabetSelected(
                button,
                "G_L",
                "G"
            )
                    || isAlphabetSelected(button, "M_R", "M") || isAlphabetSelected(
                button,
                "S_Z",
                "S"
            )
        }
        return purposeList.isNotEmpty()
    }

    /**
     * The two conditions are checked independently: the range key must be in selectedAlphabets and
     * the text must start with the prefix.
     */
    fun isAlphabetSelected(button: Button, group: String, prefix: String): Boolean =
        selectedAlphabets?.contains(group) == true && button.text.toString().startsWith(
            prefix,
            false
        )

    /**
     * Takes the purposes chosen in the filter dialog. It replaces purposeList with the new list
     * and restyles the filter icon as unfocused. It then refreshes the rows like
     * toggleAlphabetFilter, except that it carries on after adding a placeholder.
     */
    fun updatePurposes(updatedPurposes: ArrayList<JSONObject>) {
        purposeList = updatedPurposes
        adapter?.selectedPurposes = updatedPurposes
        val uiData = sharedConfig
        if (uiData != null) {
            val buttonProps: ButtonProperties? = uiData.confirmMyChoiceProperty
            if (buttonProps != null) {
                applyFocusStyle(false, sdkListFilter, buttonProps)
            }
        }
        val sdkList = adapter?.getFilteredList()
        if (sdkList != null && sdkList.isEmpty()) {
            addEmptyResult(sdkList)
        } else {
            adapter?.selectedPosition = 0
            adapter?.notifyDataSetChanged()
            if (!sdkList.isNullOrEmpty()) showSdkDetail(sdkList[0])
        }
        // The icon's selection is recomputed after the list work. Its spoken description is
        // rebuilt only while accessibility is enabled, and touch exploration is always passed as
        // true.
        val button: ImageButton = sdkListFilter
        button.isSelected = isFilterSelected(button)
        fragmentActivity?.let { ctx ->
            if (TvFocusUtils.isAccessibilityEnabled(ctx)) {
                val filterLabel = sharedConfig?.filterDescription ?: ""
                val isFocused = sdkListFilter.isFocused
                val isFilterSel = isFilterSelected(sdkListFilter)
                val selectedText = sharedConfig?.selectedText ?: "Selected"
                sdkListFilter.contentDescription = TvFocusUtils.filterButtonDescription(filterLabel, true, isFocused, isFilterSel, selectedText)
            }
        }
    }

    /**
     * Appends a placeholder entry so an empty filter result still shows one row. The entry's name
     * is the search bar label and IS_EMPTY_OBJECT is true. A JSONException is logged, and the
     * object is still appended.
     */
    fun addEmptyResult(sdkList: ArrayList<JSONObject>) {
        val emptyObject = JSONObject()
        try {
            emptyObject.put(
                "name", vendorListProperty?.searchBar?.label
            )
            emptyObject.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            OTLogger.log(3, "TvSDKListFilter", "JSONException : $e")
        }
        sdkList.add(emptyObject)
        adapter?.selectedPosition = 0
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a new detail fragment on every call and assigns the static pcData and
     * vendorListProperty before the child fragment transaction for ot_sdk_detail_container runs.
     * The detailFragment field then points at the newest instance, and a lifecycle observer built
     * with this fragment is attached to it.
     */
    fun showSdkDetail(firstSDKDetail: JSONObject) {
        val detailFragment = SdkDetailFragment()

        val args = Bundle()
        args.putString("FRAGMENT_TAG", "OT_SDK_DETAIL_FRAGMENT")
        detailFragment.arguments = args

        detailFragment.listener = this

        detailFragment.sdkDetail = firstSDKDetail
        detailFragment.eventListener = eventListener
        detailFragment.otSdk = this.otSdk

        this.detailFragment = detailFragment
        SdkDetailFragment.pcData = sharedConfig
        SdkDetailFragment.vendorListProperty = vendorListProperty
        val fragmentManager = childFragmentManager
        val transaction = a_2(fragmentManager)
        transaction.k(detailFragment, R.id.ot_sdk_detail_container)
        transaction.c(null as String?)
        transaction.f()
        detailFragment.lifecycle.addObserver(SdkDetailLifecycleObserver(3, this))
    }

    /**
     * Opens the purpose filter as a child dialog tagged OT_VENDOR_FILTER. It passes the current
     * purposeList as selectedPurposes, sets this fragment as the listener and shares the config
     * through the filter's static fields.
     */
    fun showVendorFilter() {
        val purposesList = this.purposeList
        val fragment = VendorFilterFragment()
        val args = Bundle()
        args.putString("TV_PC_CONTENT", "OT_SDK_FILTER")
        fragment.arguments = args
        if (purposesList != null) {
            fragment.selectedPurposes = purposesList
        }
        fragment.listener = this
        VendorFilterFragment.pcData = sharedConfig
        VendorFilterFragment.vendorListProperty = vendorListProperty
        fragment.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /**
     * The dialog fills the window, anchored to the end side, with a right-side animation.
     */
    override fun onStart() {
        super.onStart()
        val styledTransparentWindow: Window? = dialog?.window
        if (styledTransparentWindow != null) {
            val lp = styledTransparentWindow.attributes
            lp.gravity = Gravity.END
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            styledTransparentWindow.attributes = lp
            styledTransparentWindow.setWindowAnimations(R.style.OTRightDialogAnimation)
            // The decor background is set only when sharedConfig has a background colour. It uses
            // the contrast colour picked from that colour and falls back to black if the result
            // cannot be parsed.
            sharedConfig?.backgroundColor?.let {
                styledTransparentWindow.decorView.setBackgroundColor(
                    ColorMath.parseOrDefault(
                        Color.BLACK,
                        SdkUtils.pickContrastColor(it)
                    )
                )
            }
        }
    }

    /**
     * Restyles a control when it gains or loses focus. Every control except the continue-style
     * close button needs the confirm property and stays unchanged without it. Action buttons use
     * the shared button-state styling, filter controls go through applyFocusStyle, and the back
     * and close icons use image styling with the summary title colour.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val pcData = sharedConfig
        val propN = pcData?.confirmMyChoiceProperty

        if (propN != null) {
            when (v.id) {
                R.id.tv_btn_sdk_confirm -> SdkUtils.styleButtonState(hasFocus, btnSdkListConfirm, propN)
                R.id.tv_btn_sdk_reject -> SdkUtils.styleButtonState(hasFocus, btnSdkListReject, propN)
                R.id.tv_btn_sdk_accept -> SdkUtils.styleButtonState(hasFocus, btnSdkListAccept, propN)
                R.id.ot_tv_alphabet_a_f_sdk -> applyFocusStyle(hasFocus, filterAlphabetAF, propN)
                R.id.ot_tv_alphabet_g_l_sdk -> applyFocusStyle(hasFocus, filterAlphabetGL, propN)
                R.id.ot_tv_alphabet_m_r_sdk -> applyFocusStyle(hasFocus, filterAlphabetMR, propN)
                R.id.ot_tv_alphabet_s_z_sdk -> applyFocusStyle(hasFocus, filterAlphabetSZ, propN)
                R.id.ot_sdk_tv_filter -> applyFocusStyle(hasFocus, sdkListFilter, propN)
                R.id.ot_sdk_back -> {
                    val textCol = sharedConfig?.summaryTitleProperty?.e
                    SdkUtils.applyImageStyle(hasFocus, propN, sdkListBack, textCol)
                }

                R.id.ot_tv_sdk_close -> {
                    val textCol = sharedConfig?.summaryTitleProperty?.e
                    SdkUtils.applyImageStyle(hasFocus, propN, sdkCloseIcon, textCol)
                }
            }
        }

        // The continue-style close button is styled even without a confirm property. In link mode
        // it is painted with its text colour over the sheet background; otherwise regular
        // button-state styling applies.
        if (v.id == R.id.ot_tv_sdk_close_button) {
            val closeData = sharedConfig
            val propO = closeData?.closeButtonProperty
            val property = propO?.continueButtonProperty

            if (propO?.showAsLink == true) {
                if (property != null) {
                    val buttonColor = property.textColor()
                    val background = sharedConfig?.backgroundColor
                    SdkUtils.styleButtonWithPaint(hasFocus, btnClose, property, buttonColor, background)
                }
            } else {
                SdkUtils.styleButtonState(hasFocus, btnClose, property)
            }
        }
    }

    /**
     * Each view's key is mapped through SdkUtils.mapKeyEvent and checked by view ID. Only the
     * handled navigation code and the close actions consume the event; every other key returns
     * false and passes on.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Back: saves consent with the chosen purposes, or with the stored purposes when none were
        // chosen, and hides the button from accessibility before dismissing the dialog. The key is
        // not consumed, so the method still returns false.
        if (view.id == R.id.ot_sdk_back) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                val purposesToSave =
                    if (!purposeList.isNullOrEmpty()) purposeList else SdkDataStore.getInstance().loadPurposes(fragmentActivity)
                otSdk?.let { ItemSummary(requireContext()).saveConsent(purposesToSave, it) }
                sdkListBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                dismiss()
            }
        }

        // Confirm saves consent the same way and then forwards action 43 with its fallback label.
        // It then falls through to the next check, which only matches mapped action 24.
        if (view.id == R.id.tv_btn_sdk_confirm) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                val purposesToSave =
                    if (!purposeList.isNullOrEmpty()) purposeList else SdkDataStore.getInstance().loadPurposes(fragmentActivity)
                otSdk?.let { ItemSummary(requireContext()).saveConsent(purposesToSave, it) }
                dispatchAction(43, "SDKList - Confirm")
            }
        }

        // Mapped action 24 on any of the three bottom buttons moves focus into the detail pane
        // when it is shown, and otherwise just refreshes the rows. In both cases the key is
        // consumed.
        if (view.id == R.id.tv_btn_sdk_accept || view.id == R.id.tv_btn_sdk_reject || view.id == R.id.tv_btn_sdk_confirm) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 24) {
                if (isDetailShown) {
                    detailFragment?.let { detail -> detail.focusSdkDetail() }
                } else {
                    adapter?.notifyDataSetChanged()
                }
                return true
            }
        }

        // Accept and reject only forward their action codes and do not save consent here.
        if (view.id == R.id.tv_btn_sdk_accept) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                dispatchAction(41, "SDKList - Allow All")
            }
        }

        if (view.id == R.id.tv_btn_sdk_reject) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                dispatchAction(12, "SDKList - Reject All")
            }
        }

        // Mapped action 21 on the filter icon opens the purpose filter dialog without consuming
        // the key.
        if (view.id == R.id.ot_sdk_tv_filter) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                showVendorFilter()
            }
        }

        // Each alphabet button toggles its own range key. These branches do not consume the key.
        if (view.id == R.id.ot_tv_alphabet_a_f_sdk) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                toggleAlphabetFilter("A_F", filterAlphabetAF)
            }
        }

        if (view.id == R.id.ot_tv_alphabet_g_l_sdk) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                toggleAlphabetFilter("G_L", filterAlphabetGL)
            }
        }

        if (view.id == R.id.ot_tv_alphabet_m_r_sdk) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                toggleAlphabetFilter("M_R", filterAlphabetMR)
            }
        }

        if (view.id == R.id.ot_tv_alphabet_s_z_sdk) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                toggleAlphabetFilter("S_Z", filterAlphabetSZ)
            }
        }

        // Both close controls dismiss the banner through SdkUtils with distinct labels and consume
        // the key; otSdk must be set for either.
        if (view.id == R.id.ot_tv_sdk_close_button) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                SdkUtils.onBannerDismiss(
                    getActivity(),
                    otSdk!!,
                    eventListener,
                    "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                    TVDataUtils.getInstance()
                )
                return true
            }
        }

        if (view.id == R.id.ot_tv_sdk_close) {
            val actionButtonId = SdkUtils.mapKeyEvent(keyCode, keyEvent)
            if (actionButtonId == 21) {
                SdkUtils.onBannerDismiss(
                    getActivity(),
                    otSdk!!,
                    eventListener,
                    "SDK_LIST_CLOSE",
                    TVDataUtils.getInstance()
                )
                return true
            }
        }

        return false
    }

    /**
     * When accessibility is enabled, this first rebuilds the spoken description, then picks one of
     * four looks. Focused: the active-filter style, or both focused colours when they exist.
     * Unfocused and selected: the active-filter style marked selected, or the filter colours.
     * Unfocused and unselected: the active-filter style, or the property's own colours. Background
     * fallbacks are green and text fallbacks gray.
     */
    fun applyFocusStyle(
        hasFocus: Boolean,
        button: View,
        bProperty: ButtonProperties?
    ) {
        fragmentActivity?.let { ctx ->
            if (TvFocusUtils.isAccessibilityEnabled(ctx)) {
                if (button is Button) {
                    val groupName = sharedConfig?.filterLabel ?: ""
                    val buttonText = button.text.toString()
                    val isSel = isFilterSelected(button)
                    val selectedText = sharedConfig?.selectedText ?: "Selected"
                    button.contentDescription = TvFocusUtils.alphabetFilterDescription(groupName, buttonText, true, hasFocus, isSel, selectedText)
                } else if (button is ImageButton) {
                    val labelPC = sharedConfig?.filterDescription ?: ""
                    val isSel = isFilterSelected(sdkListFilter)
                    val selectedText = sharedConfig?.selectedText ?: "Selected"
                    button.contentDescription = TvFocusUtils.filterButtonDescription(labelPC, true, hasFocus, isSel, selectedText)
                }
            }
        }

        if (hasFocus) {
            if (!OTInternalUtils.isNullOrEmpty(bProperty?.activeFilterColor)) {
                val pcData = sharedConfig
                SdkUtils.applyStyleToView(true, button, false, pcData?.confirmMyChoiceProperty, pcData?.filterColors)
            } else if (!OTInternalUtils.isNullOrEmpty(bProperty?.focusedBackgroundColor) &&
                !OTInternalUtils.isNullOrEmpty(bProperty?.focusedTextColor)
            ) {
                // This is reached only when both focused colours are non-empty. If either is
                // missing, the control keeps its previous look while focused.
                button.background?.setTint(Color.parseColor(bProperty?.focusedBackgroundColor))
                if (button is Button) {
                    button.setTextColor(Color.parseColor(bProperty?.focusedTextColor))
                } else if (button is ImageButton) {
                    button.imageTintList =
                        ColorStateList.valueOf(Color.parseColor(bProperty?.focusedTextColor))
                }
            }
        } else if (isFilterSelected(button)) {
            if (!OTInternalUtils.isNullOrEmpty(bProperty?.activeFilterColor)) {
                val pcData = sharedConfig
                SdkUtils.applyStyleToView(
                    false,
                    button,
                    true,
                    pcData?.confirmMyChoiceProperty,
                    pcData?.filterColors
                )
            } else {
                // A selected filter without an active-filter colour falls back to a green
                // background and gray text when the filter colours are absent.
                val pcData = sharedConfig
                button.background.setTint(
                    ColorMath.parseOrDefault(Color.GREEN, pcData?.filterColors?.backgroundColor)
                )
                if (button is Button) {
                    val menuData = sharedConfig
                    button.setTextColor(
                        ColorMath.parseOrDefault(Color.GRAY, menuData?.filterColors?.textColor)
                    )
                } else if (button is ImageButton) {
                    val menuData = sharedConfig
                    button.imageTintList = ColorStateList.valueOf(
                        ColorMath.parseOrDefault(
                            Color.GRAY,
                            menuData?.filterColors?.textColor
                        )
                    )
                }
            }
        } else if (!OTInternalUtils.isNullOrEmpty(bProperty?.activeFilterColor)) {
            val pcData = sharedConfig
            SdkUtils.applyStyleToView(
                false,
                button,
                false,
                pcData?.confirmMyChoiceProperty,
                pcData?.filterColors
            )
        } else {
            // An idle, unselected control uses the passed property's own background and text
            // colours.
            button.background.setTint(ColorMath.parseOrDefault(Color.GREEN, bProperty?.backgroundColor))
            if (button is Button) {
                button.setTextColor(ColorMath.parseOrDefault(Color.GRAY, bProperty?.textColor()))
            } else if (button is ImageButton) {
                button.imageTintList =
                    ColorStateList.valueOf(ColorMath.parseOrDefault(Color.GRAY, bProperty?.textColor()))
            }
        }
    }

    /**
     * Shared by all instances and read on every styling and accessibility step; the detail and
     * filter fragments get the same object through their own static fields. When it is null,
     * button styling is skipped, colours fall back to defaults and no adapter is created.
     */
    companion object {
        @JvmField
        var sharedConfig: PcDataHolder? = null
    }

}
