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
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import text.BooleanParser
import colors.ColorMath
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.PreferencesMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.TVUI.adapter.GoogleVendorAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IabVendorAdapter
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.telvidor.main.R
import bottomsheet.BaseConsentFragment
import org.json.JSONException
import org.json.JSONObject
import parser.PropertyParser
import cmp.ConnectionUtils
import accessibility.TvFocusUtils
import app.jalrinia.SdkUtils

/** Main vendor list screen (IAB/Google). */
class VendorListTVFragment :
    BaseConsentFragment(),
    View.OnKeyListener,
    OTVendorUtils.ItemListener,
    View.OnFocusChangeListener {

    /**
     * Host activity, assigned in onCreate; every method that reads it expects onCreate to have run
     * first.
     */
    private lateinit var context: FragmentActivity
    /**
     * Parsed in onCreate from PropertyParser.parseCmpData; styling, descriptions and filter
     * colours all read it and quietly skip their work when it is null.
     */
    var uiProperty: PcDataHolder? = null

    /**
     * Parsed in onCreate only when PropertyParser.getVendorProperty returns JSON. It supplies the
     * title parts, tab label, logo visibility and search-bar label, and it is handed to the filter
     * dialog.
     */
    var vendorListProperty: PcUiProperty? = null

    /**
     * Assigned by the caller, not by this class. Both list setups return without building an
     * adapter while it is null, and the dismiss paths dereference it with !!.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * When set, dispatchAction hands the accept, reject and confirm action codes to it instead of
     * dismissing the banner itself.
     */
    var listener: TvConsentFragment? = null
    var eventListener: UiEventListener? = null

    lateinit var vendorList: RecyclerView

    /**
     * Filled from TVDataUtils.getInstance in onCreate; the dismiss paths require it to be
     * non-null.
     */
    var vendorDataUtils: TVDataUtils? = null

    lateinit var mainLayout: RelativeLayout
    lateinit var buttonLayout: LinearLayout
    lateinit var backButton: ImageView
    /**
     * True while the purpose map last passed to onPurposesUpdated is non-empty. It decides whether
     * selectFirstVendor narrows the IAB list by purpose, and it is passed to each new
     * IabVendorAdapter.
     */
    var filterApplied = false
    /**
     * Assigned by the caller. It is shared with both adapters and used for purpose narrowing;
     * setup returns early while it is null.
     */
    var vendorUtils: OTVendorUtils? = null

    /**
     * A new adapter is created on every setupIabVendorList call, so the letter selection reaches
     * it only through later onFilterToggled calls, while filterApplied and purposeMap go in
     * through the constructor.
     */
    var iabAdapter: IabVendorAdapter? = null
    var googleAdapter: GoogleVendorAdapter? = null

    lateinit var buttonDivider: View
    lateinit var tabButtonDivider: View
    lateinit var titleView: TextView

    /**
     * Assigned only in openVendorDetails. onKey, onDetailsClosed and onDetailsOpened read it
     * directly, so they expect an IAB detail to have been opened already; focusVendorDetails
     * checks isInitialized first.
     */
    lateinit var iabDetailFragment: TvVendorConsentFragment
    lateinit var googleDetailFragment: VendorDetailsTvFragment

    lateinit var confirmButton: Button
    lateinit var acceptButton: Button
    lateinit var rejectButton: Button
    lateinit var filterButtonAF: Button
    lateinit var filterButtonGL: Button
    lateinit var filterButtonMR: Button
    lateinit var filterButtonSZ: Button
    lateinit var tabButton: Button
    lateinit var filterImageButton: ImageButton
    /**
     * Selected letter-range keys ("A_F", "G_L", "M_R", "S_Z") in the order they were switched on.
     * When currentFilter is deselected, the last remaining key replaces it.
     */
    var selectedFilters: ArrayList<String>? = null
    /**
     * The range whose button focusSelectedFilter returns focus to. It is "A_F" by default and
     * again whenever no range is selected.
     */
    var currentFilter: String? = null
    /**
     * Compared with "iab" and "google" ignoring case everywhere except toggleVendorMode, which
     * tests for exactly "iab".
     */
    var vendorMode = "iab" // default mode
    /**
     * These focus bridges are made visible only when TvFocusUtils.isFocusRedirectEnabled is true.
     * Each one passes any focus it receives on to a real target, wired in onCreateView.
     */
    lateinit var rightFocusRedirector: View
    lateinit var leftFocusRedirector: View
    lateinit var focusRedirectorRvItems: View
    lateinit var filterFocusRedirector: View
    /**
     * Set by onDetailsClosed and onDetailsOpened and cleared by resume observers on the detail
     * fragment; while set, the up-mapped key on the bottom buttons goes into the detail pane
     * instead of refreshing the list.
     */
    var detailOpened = false

    lateinit var closeIconLabel: TextView
    lateinit var closeIcon: ImageButton
    lateinit var closeButton: Button
    /**
     * The index last passed to openVendorDetails, recorded even when the vendor id turns out to be
     * empty.
     */
    var selectedPosition = 0
    /**
     * This same map instance goes to IabVendorAdapter and to the filter dialog as its selection;
     * onPurposesUpdated replaces it with the map it receives.
     */
    var purposeMap: HashMap<String, Any>? = hashMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet opens at full height, titled with the list's header and the page title.
        dialog.setOnShowListener(DialogShowListener(this, 4))
        // The listener consumes only the release of back, dismissing the sheet; the press and
        // every other key return false, so the dialog's own handling still receives them.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }


        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { context = it } ?: dismiss()
        // When parseCmpData returns null, uiProperty stays null and every styling step below is
        // skipped.
        PropertyParser.parseCmpData(context)?.let {
            this.uiProperty = it.uiProperty
        }
        val vendorListJson = PropertyParser.getVendorProperty(context)
        // The default-user store; the branches below swap it for a per-profile ProfilePreferences
        // when the multi-profile flag is set.
        var sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            0
        )
        val useCmpStorage = ConnectionUtils.isCmpEnabled
        var profileEnabled = true
        var cmpPreferences: SharedPreferences? = null
        var ottPreferences: SharedPreferences? = null
        // The first branch runs when CMP storage is in use and o0_2.x, given default false,
        // returns true for OT_ENABLE_MULTI_PROFILE on the store from NamedPreferences(...).i(); it
        // builds the profile store with mode 0. The second branch builds one with mode 1, and
        // otherwise profileEnabled turns false and the default store is kept.
        if (useCmpStorage && o0_2.x(
                false,
                (if (useCmpStorage) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            // An absent profile id becomes an empty string rather than null.
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log(3, "OTCMP", "activeprofileId = $activeProfileId")
            cmpPreferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 0)
        } else if (o0_2.x(
                false,
                (if (ConnectionUtils.isCmpEnabled) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            ottPreferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 1)
        } else {
            profileEnabled = false
        }
        // Replaces the default store with the profile store made by the matching branch above;
        // with multi-profile off the default store is read as is.
        if (ConnectionUtils.isCmpEnabled && profileEnabled) {
            sharedPreferences = cmpPreferences!!
        } else if (profileEnabled) {
            sharedPreferences = ottPreferences!!
        }
        // The default is "{}". An empty value or a parse failure both yield an empty JSONObject,
        // so the property parser always receives an object.
        val vendorData = sharedPreferences.getString("OT_CMP_VENDOR_DATA", "{}")
        val vendorDataJson = if (!vendorData.isNullOrEmpty()) {
            try {
                JSONObject(vendorData)
            } catch (e: Exception) {
                OTLogger.log(6, "OTCMP", "Error parsing Vendor json")
                JSONObject()
            }
        } else {
            JSONObject()
        }
        // Without vendor property JSON the screen runs with vendorListProperty null, so titles and
        // the tab label come out from null values.
        vendorListProperty = if (vendorListJson != null) {
            CmpUiPropertyParser(22, 0, context).parse(vendorListJson, vendorDataJson, false)
        } else {
            null
        }
        this.vendorDataUtils = TVDataUtils.getInstance()
        selectedFilters = ArrayList()
        // Focus-return target before any letter range has been selected.
        currentFilter = "A_F"


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the OT theme the layout is inflated through a cloned inflater wrapped in the
        // AppCompat light no-action-bar theme; otherwise the host's theme applies.
        val inflatedView = if (OTInternalUtils.useOtTheme(context)) {
            inflater.cloneInContext(
                ContextThemeWrapper(
                    context,
                    R.style.Theme_AppCompat_Light_NoActionBar
                )
            )
                .inflate(R.layout.ot_vendor_list_tvfragment, container, false)
        } else {
            inflater.inflate(R.layout.ot_vendor_list_tvfragment, container, false)
        }

        vendorList = inflatedView.findViewById(R.id.tv_grp_list)
        vendorList.setHasFixedSize(true)
        vendorList.layoutManager = LinearLayoutManager(activity)
        mainLayout = inflatedView.findViewById(R.id.tv_vl_main_lyt)
        buttonLayout = inflatedView.findViewById(R.id.tv_btn_vl_layout)
        backButton = inflatedView.findViewById(R.id.ot_vl_back)
        titleView = inflatedView.findViewById(R.id.tv_vl_title)
        confirmButton = inflatedView.findViewById(R.id.tv_btn_vl_confirm)
        acceptButton = inflatedView.findViewById(R.id.tv_btn_vl_accept)
        rejectButton = inflatedView.findViewById(R.id.tv_btn_vl_reject)
        filterImageButton = inflatedView.findViewById(R.id.ot_vl_tv_filter)
        filterButtonAF = inflatedView.findViewById(R.id.ot_tv_alphabet_a_f)
        filterButtonGL = inflatedView.findViewById(R.id.ot_tv_alphabet_g_l)
        filterButtonMR = inflatedView.findViewById(R.id.ot_tv_alphabet_m_r)
        filterButtonSZ = inflatedView.findViewById(R.id.ot_tv_alphabet_s_z)
        tabButton = inflatedView.findViewById(R.id.tv_iab_tab)
        buttonDivider = inflatedView.findViewById(R.id.ot_vl_button_div)
        tabButtonDivider = inflatedView.findViewById(R.id.ot_vl_tab_button_div)
        closeButton = inflatedView.findViewById(R.id.ot_tv_vl_close_button)
        closeIcon = inflatedView.findViewById(R.id.ot_tv_vl_close)
        closeIconLabel = inflatedView.findViewById(R.id.ot_tv_close_icon_text)
        focusRedirectorRvItems = inflatedView.findViewById(R.id.vl_focus_redirector)
        leftFocusRedirector =
            inflatedView.findViewById(R.id.vl_accessibility_focus_bridge_left)
        rightFocusRedirector =
            inflatedView.findViewById(R.id.vl_accessibility_focus_bridge_right)
        filterFocusRedirector =
            inflatedView.findViewById(R.id.vl_list_filter_accessibility_focus_bridge)
        // Bridges stay hidden unless redirection is on. When it is on, left navigation from
        // confirm, accept, reject and the tab button lands on the right bridge, which hands focus
        // straight back to confirm.
        if (TvFocusUtils.isFocusRedirectEnabled(context)) {
            focusRedirectorRvItems.visibility = View.VISIBLE
            rightFocusRedirector.isVisible = true
            leftFocusRedirector.isVisible = true
            filterFocusRedirector.isVisible = true
            confirmButton.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            acceptButton.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            rejectButton.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            tabButton.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
        }
        // Set up OnKeyListener
        backButton.setOnKeyListener(this)
        rejectButton.setOnKeyListener(this)
        acceptButton.setOnKeyListener(this)
        confirmButton.setOnKeyListener(this)
        filterImageButton.setOnKeyListener(this)
        filterButtonAF.setOnKeyListener(this)
        filterButtonGL.setOnKeyListener(this)
        filterButtonMR.setOnKeyListener(this)
        filterButtonSZ.setOnKeyListener(this)
        tabButton.setOnKeyListener(this)

        // Set up OnFocusChangeListener for button focus change
        backButton.onFocusChangeListener = this
        rejectButton.onFocusChangeListener = this
        acceptButton.onFocusChangeListener = this
        confirmButton.onFocusChangeListener = this
        filterImageButton.onFocusChangeListener = this
        filterButtonAF.onFocusChangeListener = this
        filterButtonGL.onFocusChangeListener = this
        filterButtonMR.onFocusChangeListener = this
        filterButtonSZ.onFocusChangeListener = this
        tabButton.onFocusChangeListener = this
        closeButton.onFocusChangeListener = this
        closeButton.setOnKeyListener(this)
        closeIcon.setOnKeyListener(this)
        closeIcon.onFocusChangeListener = this
        // Focusing this bridge moves focus into the list and rebinds every row through
        // notifyDataSetChanged.
        focusRedirectorRvItems.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vendorList.requestFocus()
                    vendorList.adapter?.notifyDataSetChanged()
                }
            }
        rightFocusRedirector.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    confirmButton.requestFocus()
                }
            }
        // The left bridge behaves the same way as the list bridge: focus goes to the list and all
        // rows rebind.
        leftFocusRedirector.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vendorList.requestFocus()
                    vendorList.adapter?.notifyDataSetChanged()
                }
            }
        filterFocusRedirector.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                filterImageButton.requestFocus()
            }
        }

        // Styling runs only when both vendorListProperty and uiProperty exist. The confirm
        // button's properties style the confirm, tab, letter and icon controls alike.
        vendorListProperty?.let { vlProperty ->
            val list = vlProperty.backgroundColor
            uiProperty?.let { properties ->
                val buttonProp = properties.confirmMyChoiceProperty
                val color = buttonProp.backgroundColor
                val textColor = buttonProp.textColor
                SdkUtils.applyButtonProperties(buttonProp, confirmButton)
                SdkUtils.applyButtonProperties(properties.acceptAllButtonProperty, acceptButton)
                SdkUtils.applyButtonProperties(properties.rejectAllButtonProperty, rejectButton)
                SdkUtils.applyButtonProperties(buttonProp, tabButton)
                applyFilterStyles(
                    properties,
                    color,
                    textColor
                )
                // The main and button layouts take the vendor-list background, while the list
                // itself takes the filter background; both are parsed with Color.BLACK as the
                // first argument.
                mainLayout.setBackgroundColor(ColorMath.parseColor(Color.BLACK, list))
                buttonLayout.setBackgroundColor(ColorMath.parseColor(Color.BLACK, list))
                vendorList.setBackgroundColor(
                    ColorMath.parseColor(
                        Color.BLACK,
                        properties.filterColors.backgroundColor
                    )
                )
                val label = properties.closeButtonProperty
                // This colour string from summaryDescriptionProperty?.e tints the title, both
                // dividers, the back and close icons, and the close label.
                val pcColor = uiProperty?.summaryDescriptionProperty?.e
                titleView.setTextColor(ColorMath.parseColor(Color.GRAY, pcColor))
                buttonDivider.setBackgroundColor(ColorMath.parseColor(Color.GRAY, pcColor))
                tabButtonDivider.setBackgroundColor(ColorMath.parseColor(Color.GRAY, pcColor))
                SdkUtils.applyImageStyle(false, buttonProp, closeIcon, pcColor)
                // The label mirrors the icon's visibility. Its text and the icon's content
                // description are set only when the icon is visible and the description is
                // non-empty.
                closeIcon.visibility = label.closeIconProperty.visibility
                closeIconLabel.visibility = closeIcon.visibility
                val closeText = label.closeIconProperty.getDescription()
                if (closeIcon.isVisible && closeText.isNotEmpty()) {
                    closeIcon.contentDescription = closeText
                    closeIconLabel.text = closeText
                }
                SdkUtils.applyImageStyle(false, buttonProp, backButton, pcColor)
                backButton.visibility = View.VISIBLE
                backButton.contentDescription = properties.backButtonProperty.getDescription()
                closeIconLabel.setTextColor(ColorMath.parseColor(Color.GRAY, pcColor))
                // The close button is shown only when the continue text is non-empty; showAsLink
                // chooses link styling over button styling, and the link uses the list background.
                val closeButtonText = label.continueButtonProperty.text
                if (!OTInternalUtils.isNullOrEmpty(closeButtonText)) {
                    closeButton.text = closeButtonText
                    closeButton.visibility = View.VISIBLE
                    if (!label.showAsLink) {
                        SdkUtils.applyButtonProperties(label.continueButtonProperty, closeButton)
                    } else {
                        val textColor1 = label.continueButtonProperty.textColor
                        SdkUtils.styleLinkButton(closeButton, textColor1, list)
                    }
                }
            }
        }
        try {
            titleView.visibility = View.VISIBLE
            // The divider is hidden only when both accept and reject are GONE at this point, as
            // left by the layout and the styling above.
            if (acceptButton.visibility == View.GONE && rejectButton.visibility == View.GONE) {
                buttonDivider.visibility = View.GONE
            } else {
                buttonDivider.visibility = View.VISIBLE
            }
            // The store is resolved again here, with BooleanParser.isTrue on the
            // OT_ENABLE_MULTI_PROFILE string (default "false") in place of o0_2.x. Each branch
            // assigns all three locals, which the later choice needs.
            val sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0
            )
            val useCmpStorage = ConnectionUtils.isCmpEnabled
            var profileEnabled: Boolean
            var cmpPreferences: SharedPreferences?
            var ottPreferences: SharedPreferences?
            if (useCmpStorage && BooleanParser.isTrue(
                    (if (useCmpStorage) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i()
                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log(3, "OTCMP", "activeprofileId = $activeProfileId")
                cmpPreferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 0)
                ottPreferences = null
                profileEnabled = true
            } else if (BooleanParser.isTrue(
                    (if (ConnectionUtils.isCmpEnabled) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i()
                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                ottPreferences = ProfilePreferences(context, sharedPreferences, activeProfileId, 1)
                profileEnabled = true
                cmpPreferences = null
            } else {
                ottPreferences = null
                cmpPreferences = null
                profileEnabled = false
            }
            // When multi-profile is on, a PreferencesMigrator is constructed from the CMP default
            // store and the per-profile store. That store is named from
            // ProfileManager.o(activeProfileId), or from n() when o returns null, with a CMP or
            // OTT prefix depending on the branch; the migrator instance is not kept.
            val cmpDefaultPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
                0
            )
            val useCmpStorageForProfile = ConnectionUtils.isCmpEnabled
            if (useCmpStorageForProfile && BooleanParser.isTrue(
                    (if (useCmpStorageForProfile) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i()
                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log(3, "OTCMP", "activeprofileId = $activeProfileId")
                val profileHelper = ProfileManager(context)
                val storageName = profileHelper.o(activeProfileId)
                val profilePreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_USER." +
                        (storageName ?: profileHelper.n()),
                    0
                )
                PreferencesMigrator(cmpDefaultPreferences, profilePreferences)
            } else if (BooleanParser.isTrue(
                    (if (ConnectionUtils.isCmpEnabled) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
                    else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i()
                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val activeProfileId = cmpDefaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                val profileHelper = ProfileManager(context)
                val storageName = profileHelper.o(activeProfileId)
                val profilePreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                        (storageName ?: profileHelper.n()),
                    0
                )
                PreferencesMigrator(cmpDefaultPreferences, profilePreferences)
            }
            // Same choice as in onCreate: the profile store when multi-profile is on, the default
            // store otherwise.
            val sharedPref = if (ConnectionUtils.isCmpEnabled && profileEnabled) {
                cmpPreferences!!
            } else if (profileEnabled) {
                ottPreferences!!
            } else {
                sharedPreferences
            }
            // The Google tab and its divider appear only when OT_GOOGLE_VENDORS_ENABLED_STATE is
            // true in the chosen store, so without it the user stays in IAB mode.
            if (sharedPref.getBoolean(
                    "OT_GOOGLE_VENDORS_ENABLED_STATE",
                    false
                )
            ) {
                tabButton.visibility = View.VISIBLE
                tabButtonDivider.visibility = View.VISIBLE
            } else {
                tabButton.visibility = View.GONE
                tabButtonDivider.visibility = View.GONE
            }
            // Pointing up-navigation at itself keeps focus on the back button when up is pressed
            // there.
            backButton.nextFocusUpId = R.id.ot_vl_back
            // Builds the list for the current mode; vendorMode is "iab" on first creation.
            if ("iab".equals(vendorMode, ignoreCase = true)) setupIabVendorList()
            if ("google".equals(vendorMode, ignoreCase = true)) setupGoogleVendorList()
        } catch (ex: JSONException) {
            // A JSONException from setup is passed to o0_2.s with its message, and the inflated
            // view is still returned.
            o0_2.s("error while populating VL fields", ex.message, "TVVendorList")
        }
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All accessibility setup here runs only when TvFocusUtils.getFocusConfig returns
        // non-null.
        if (TvFocusUtils.getFocusConfig(context) != null) {
            ViewCompat.setAccessibilityHeading(titleView, true)
            // True only on a television-mode device whose manufacturer matches the string checked,
            // ignoring case. It is passed into the description builders and gates the announcement
            // below.
            val isAmazonTv =
                (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                    Configuration.UI_MODE_TYPE_TELEVISION &&
                    Build.MANUFACTURER.equals("Amazon", true)
            val filterLabel = uiProperty?.filterLabel
            val selectedText = uiProperty?.selectedText ?: "Selected"
            // Each letter button's description combines the filter label, its range key, current
            // focus, whether the range is selected, and the "selected" text, which defaults to
            // "Selected".
            if (filterLabel != null) {
                filterButtonAF.contentDescription = TvFocusUtils.buildDescription(
                    filterLabel,
                    "A_F",
                    isAmazonTv,
                    filterButtonAF.isFocused,
                    isFilterActive(filterButtonAF),
                    selectedText
                )
                filterButtonGL.contentDescription = TvFocusUtils.buildDescription(
                    filterLabel,
                    "G_L",
                    isAmazonTv,
                    filterButtonGL.isFocused,
                    isFilterActive(filterButtonGL),
                    selectedText
                )
                filterButtonMR.contentDescription = TvFocusUtils.buildDescription(
                    filterLabel,
                    "M_R",
                    isAmazonTv,
                    filterButtonMR.isFocused,
                    isFilterActive(filterButtonMR),
                    selectedText
                )
                filterButtonSZ.contentDescription = TvFocusUtils.buildDescription(
                    filterLabel,
                    "S_Z",
                    isAmazonTv,
                    filterButtonSZ.isFocused,
                    isFilterActive(filterButtonSZ),
                    selectedText
                )
            }
            // A null filterDescription leaves the filter icon with a null content description;
            // isSelected mirrors whether any purpose filter is active.
            val uiFilterDescription = uiProperty?.filterDescription?.let {
                TvFocusUtils.buildFilterDescription(
                    it,
                    isAmazonTv,
                    filterImageButton.isFocused,
                    isFilterActive(filterImageButton),
                    selectedText
                )
            }
            filterImageButton.contentDescription = uiFilterDescription
            filterImageButton.isSelected = isFilterActive(filterImageButton)
            // The back description is set now and again from a posted runnable, so the posted
            // assignment runs after the work already queued on the view's thread.
            backButton.post { backButton.contentDescription = uiProperty?.backButtonProperty?.getDescription() }
            backButton.contentDescription = uiProperty?.backButtonProperty?.getDescription()
            // Each control gets its own TvFilterAccessibilityDelegate, told apart by the integer
            // passed alongside this fragment.
            backButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 11)
            acceptButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 4)
            rejectButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 5)
            confirmButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 6)
            closeButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 7)
            closeIcon.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 8)
            tabButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 9)
            filterButtonAF.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 10)
            filterButtonGL.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 0)
            filterButtonMR.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 1)
            filterButtonSZ.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 2)
            filterImageButton.accessibilityDelegate = TvFilterAccessibilityDelegate(this, 3)
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // On such devices with accessibility enabled, the title is marked as a heading and
            // "title. titleDescription" is announced once as a TYPE_ANNOUNCEMENT event; a null
            // titleDescription is appended as "null".
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", true)
            ) {
                val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                        as AccessibilityManager

                if (accessibilityManager.isEnabled) {
                    val event = AccessibilityEvent.obtain()
                    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    val fullDescription = StringBuilder()
                    ViewCompat.setAccessibilityHeading(titleView, true)
                    fullDescription.append(titleView.text)
                    fullDescription.append(". ")
                    fullDescription.append(uiProperty?.titleDescription)
                    event.contentDescription = fullDescription
                    event.text.add(fullDescription)
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }

        }
    }

    /**
     * The view is matched against each id in turn. Accept, reject and confirm use their own button
     * properties, while the letter, tab, filter and icon controls all use confirmMyChoiceProperty.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_btn_vl_confirm) SdkUtils.styleButtonState(
            hasFocus,
            confirmButton,
            uiProperty?.confirmMyChoiceProperty
        )
        if (v.id == R.id.tv_btn_vl_reject) SdkUtils.styleButtonState(
            hasFocus,
            rejectButton,
            uiProperty?.rejectAllButtonProperty
        )
        if (v.id == R.id.tv_btn_vl_accept) SdkUtils.styleButtonState(
            hasFocus,
            acceptButton,
            uiProperty?.acceptAllButtonProperty
        )

        // The letter buttons and the filter icon go through updateFocusState, so their description
        // and their selected colours follow focus; with no confirm properties they are left
        // untouched.
        if (v.id == R.id.ot_tv_alphabet_a_f) uiProperty?.confirmMyChoiceProperty?.let {
            updateFocusState(
                hasFocus,
                filterButtonAF,
                it
            )
        }

        if (v.id == R.id.ot_tv_alphabet_g_l) uiProperty?.confirmMyChoiceProperty?.let {
            updateFocusState(
                hasFocus,
                filterButtonGL,
                it
            )
        }

        if (v.id == R.id.ot_tv_alphabet_m_r) uiProperty?.confirmMyChoiceProperty?.let {
            updateFocusState(
                hasFocus,
                filterButtonMR,
                it
            )
        }

        if (v.id == R.id.ot_tv_alphabet_s_z) uiProperty?.confirmMyChoiceProperty?.let {
            updateFocusState(
                hasFocus,
                filterButtonSZ,
                it
            )
        }
        if (v.id == R.id.tv_iab_tab) uiProperty?.confirmMyChoiceProperty?.let {
            SdkUtils.styleButtonState(hasFocus, tabButton, it)
        }
        if (v.id == R.id.ot_vl_tv_filter) uiProperty?.confirmMyChoiceProperty?.let {
            updateFocusState(
                hasFocus,
                filterImageButton,
                it
            )
        }

        if (v.id == R.id.ot_vl_back) {
            uiProperty?.let { properties ->
                properties.confirmMyChoiceProperty?.let {
                    SdkUtils.applyImageStyle(
                        hasFocus,
                        it,
                        backButton,
                        properties.summaryDescriptionProperty?.e
                    )
                }
            }
        }
        // The close button uses paint styling with the sheet background when shown as a link, and
        // ordinary button state styling otherwise.
        if (v.id == R.id.ot_tv_vl_close_button) {
            val properties = uiProperty
            val buttonProp = properties?.closeButtonProperty?.continueButtonProperty
            val close = properties?.closeButtonProperty
            if (close?.showAsLink == true) {
                buttonProp?.let {
                    SdkUtils.styleButtonWithPaint(
                        hasFocus,
                        closeButton,
                        it,
                        it.textColor(),
                        uiProperty?.backgroundColor
                    )
                }
            } else {
                SdkUtils.styleButtonState(hasFocus, closeButton, buttonProp)
            }
        }
        if (v.id == R.id.ot_tv_vl_close) {

            uiProperty?.let { properties ->
                properties.confirmMyChoiceProperty?.let {
                    SdkUtils.applyImageStyle(
                        hasFocus,
                        it,
                        closeIcon,
                        properties.summaryDescriptionProperty?.e
                    )
                }
            }

        }
    }

    override fun onItemClick(vendorMode: String, selected: Boolean) = Unit

    /**
     * Action 24 refreshes the adapter of the current mode; action 22 moves focus to the confirm
     * button. Other codes do nothing.
     */
    override fun onItemEvent(action: Int) {
        if (action == 24) {
            if ("iab".equals(vendorMode, ignoreCase = true)) iabAdapter?.notifyDataSetChanged()
            if ("google".equals(vendorMode, ignoreCase = true)) googleAdapter?.notifyDataSetChanged()
        }
        if (action == 22) {
            confirmButton.requestFocus()
        }
    }

    /**
     * The checks run in order and the first match wins. Most actions return true to consume the
     * key, but the letter-range and tab actions fall through to return false, so their key also
     * continues to default handling.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Before dismissing, the back button is taken out of accessibility so it is not
        // re-announced as the sheet closes.
        if (view.id == R.id.ot_vl_back && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            backButton.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            dismiss()
            return true
        }
        // Confirm's code 21 is checked before the combined block below, which only handles code
        // 24.
        if (view.id == R.id.tv_btn_vl_confirm && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            dispatchAction(33, "VendorList - Confirm")
            return true
        }
        // On accept, reject or confirm with code 24: with a detail open, IAB asks its detail
        // fragment to handle back navigation and Google moves focus into its details; otherwise
        // the current list just refreshes. The key is consumed in every case.
        if ((view.id == R.id.tv_btn_vl_accept || view.id == R.id.tv_btn_vl_reject || view.id == R.id.tv_btn_vl_confirm)
            && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 24
        ) {
            if (detailOpened) {
                if ("iab".equals(vendorMode, ignoreCase = true)) iabDetailFragment.handleBackNavigation()
                if ("google".equals(vendorMode, ignoreCase = true)) {
                    googleDetailFragment.requestInitialFocus()
                    return true
                }
            } else {
                if ("iab".equals(vendorMode, ignoreCase = true)) iabAdapter?.notifyDataSetChanged()
                if ("google".equals(vendorMode, ignoreCase = true)) googleAdapter?.notifyDataSetChanged()
            }
            return true
        }
        if (view.id == R.id.tv_btn_vl_accept && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            dispatchAction(31, "VendorList - Allow All")
            return true
        }
        if (view.id == R.id.tv_btn_vl_reject && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            dispatchAction(32, "VendorList - Reject All")
            return true
        }

        if (view.id == R.id.ot_vl_tv_filter && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            showVendorFilter()
            return true
        }
        // The close button and close icon both dismiss the banner through
        // SdkUtils.onBannerDismiss, each with its own label; sdk and vendorDataUtils must be
        // non-null.
        if (view.id == R.id.ot_tv_vl_close_button && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            SdkUtils.onBannerDismiss(
                activity,
                sdk!!,
                eventListener,
                "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING",
                vendorDataUtils!!
            )
            return true
        }
        if (view.id == R.id.ot_tv_vl_close && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            SdkUtils.onBannerDismiss(
                activity,
                sdk!!,
                eventListener,
                "VENDOR_LIST_CLOSE",
                vendorDataUtils!!
            )
            return true
        }

        //Filters
        if (view.id == R.id.ot_tv_alphabet_a_f && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            // The selected state is toggled, but the key is not consumed.
            onFilterToggled("A_F", filterButtonAF)
        }

        if (view.id == R.id.ot_tv_alphabet_g_l && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            onFilterToggled("G_L", filterButtonGL)
        }
        if (view.id == R.id.ot_tv_alphabet_m_r && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            onFilterToggled("M_R", filterButtonMR)
        }

        if (view.id == R.id.ot_tv_alphabet_s_z && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            onFilterToggled("S_Z", filterButtonSZ)
        }

        // Switches between IAB and Google mode; this key is not consumed either.
        if (view.id == R.id.tv_iab_tab && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            toggleVendorMode()
        }
        return false
    }

    // fun to handle button press events
    fun onFilterToggled(alphabet: String, filter: Button) {
        // For example, with selectedFilters ["A_F", "M_R"] and currentFilter "M_R", turning M_R
        // off leaves ["A_F"]; "M_R" is then missing, so currentFilter becomes the last entry,
        // "A_F". Turning G_L on instead sets currentFilter to "G_L" and appends it.
        filter.isSelected = !filter.isSelected
        if (!filter.isSelected) {
            selectedFilters?.remove(alphabet)
            val buttonPropsUnselect = uiProperty?.confirmMyChoiceProperty
            applyButtonStyle(
                filter, false,
                buttonPropsUnselect?.backgroundColor, buttonPropsUnselect?.textColor()
            )
            // An empty selection resets currentFilter to "A_F" so focus can always return to a
            // letter button.
            selectedFilters?.let {
                if (it.isEmpty()) {
                    currentFilter = "A_F"
                } else if (!it.contains(currentFilter) && it.isNotEmpty()) {
                    currentFilter = it.last()
                }
            }
        } else {
            currentFilter = alphabet
            selectedFilters?.add(alphabet)
            val buttonPropsSelect = uiProperty?.filterColors
            applyButtonStyle(
                filter, true,
                buttonPropsSelect?.backgroundColor, buttonPropsSelect?.textColor
            )
        }
        // The adapter receives the selection list and refilters. When the result is empty, a
        // placeholder row is added, row 0 is selected and the detail pane is asked for vendor "0";
        // otherwise selection just moves back to row 0.
        if ("iab".equals(vendorMode, ignoreCase = true)) {
            selectedFilters?.let { filters -> iabAdapter?.selectedFilters = filters }
            val filteredList = iabAdapter?.filterVendors()
            if (filteredList != null && filteredList.isEmpty()) {
                addClearFilterEntry(filteredList)
                iabAdapter?.selectedPosition = 0
                iabAdapter?.notifyDataSetChanged()
                openVendorDetails(0, "0")
            } else {
                iabAdapter?.selectedPosition = 0
                iabAdapter?.notifyDataSetChanged()
            }
        }
        if ("google".equals(vendorMode, ignoreCase = true)) {
            selectedFilters?.let { filters -> googleAdapter?.selectedFilters = filters }
            val filteredList = googleAdapter?.filterVendors()
            if (filteredList != null && filteredList.isEmpty()) {
                addClearFilterEntry(filteredList)
                googleAdapter?.selectedPosition = 0
                googleAdapter?.notifyDataSetChanged()
                openVendorDetails(0, "0")
            } else {
                googleAdapter?.selectedPosition = 0
                googleAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Without an activeFilterColor, the given colours tint the button directly. With one,
     * SdkUtils.applyStyleToView draws the selected or unselected filter style, and the passed
     * colours are ignored.
     */
    fun applyButtonStyle(
        filter: Button,
        isSelected: Boolean, bgColor: String?,
        textColor: String?
    ) {
        if (uiProperty?.confirmMyChoiceProperty?.activeFilterColor.isNullOrEmpty()) {
            uiProperty?.let { applyTintColors(bgColor, textColor, filter, it) }
        } else {
            SdkUtils.applyStyleToView(
                false, filter,
                isSelected, uiProperty?.confirmMyChoiceProperty, uiProperty?.filterColors
            )
        }
    }

    /**
     * The dialog is shown as a child fragment. Its vendor-list and filter properties are set on
     * the companion, so they are shared by every instance, while its selection is this fragment's
     * purposeMap instance.
     */
    fun showVendorFilter() {
        val filterFragment = TvVendorListFilterFragment()
        filterFragment.arguments = Bundle().apply {
            putString("TV_PC_CONTENT", "OT_VENDOR_FILTER")
        }
        filterFragment.filterCallback = this
        filterFragment.selectedFilters = purposeMap
        TvVendorListFilterFragment.vendorListProperty = vendorListProperty
        TvVendorListFilterFragment.filterProperty = this.uiProperty
        filterFragment.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /**
     * Each start resizes the window to fill the screen anchored at the end edge, applies the
     * right-side animation, and sets the decor background to SdkUtils.pickContrastColor of the
     * sheet background, when there is one.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.END
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setWindowAnimations(R.style.OTRightDialogAnimation)

            uiProperty?.backgroundColor?.let {
                window.decorView.setBackgroundColor(
                    ColorMath.parseColor(
                        Color.BLACK,
                        SdkUtils.pickContrastColor(it)
                    )
                )
            }
        }
    }

    /**
     * Needs both vendorUtils and sdk, or the list keeps its previous adapter. The title reads
     * "titleStart - tabLabel" and the tab button shows titleEnd; for example titleStart "Vendors"
     * with tabLabel "IAB" gives "Vendors - IAB", and a null part prints as "null".
     */
    fun setupIabVendorList() {
        if (vendorUtils == null || sdk == null) return
        iabAdapter = IabVendorAdapter(
            vendorUtils!!,
            this,
            sdk!!,
            filterApplied,
            purposeMap,
            context
        )
        iabAdapter?.apply {
            vendorUtils = this@VendorListTVFragment.vendorUtils
            uiProperty = this@VendorListTVFragment.uiProperty
            filterVendors()
        }
        vendorList.adapter = iabAdapter
        // Set visibility based on vendorListLogo visibility
        filterImageButton.visibility = vendorListProperty?.logo?.visibility ?: 0
        titleView.text = String.Companion.format(
            "%s - %s",
            vendorListProperty?.titleStart,
            vendorListProperty?.tabLabel
        )
        tabButton.text = vendorListProperty?.titleEnd
        uiProperty?.confirmMyChoiceProperty?.let { mcButton ->
            SdkUtils.styleButtonState(false, tabButton, mcButton)
        }
        selectFirstVendor()
    }

    /**
     * Mirrors the IAB setup with the title suffix and tab text swapped: the title uses titleEnd
     * and the tab shows tabLabel. The purpose-filter icon is hidden, and details open straight
     * from the first key of the unfiltered Google list.
     */
    fun setupGoogleVendorList() {
        if (vendorUtils == null || sdk == null) return
        googleAdapter = GoogleVendorAdapter(vendorUtils!!, this, sdk!!, context)
        googleAdapter?.apply {
            vendorUtils = this@VendorListTVFragment.vendorUtils
            uiProperty = this@VendorListTVFragment.uiProperty
            filterVendors()
        }
        vendorList.adapter = googleAdapter
        filterImageButton.isVisible = false
        titleView.text = String.Companion.format(
            "%s - %s",
            vendorListProperty?.titleStart,
            vendorListProperty?.titleEnd
        )
        tabButton.text = vendorListProperty?.tabLabel
        uiProperty?.confirmMyChoiceProperty?.let { mcButton ->
            SdkUtils.styleButtonState(false, tabButton, mcButton)
        }
        sdk?.getVendorListUI("google")?.let { vendorArray ->
            if (vendorArray.length() > 0) {
                // names() is non-null here because the list has at least one entry.
                val vendorId = vendorArray.names()!!.getString(0)
                openVendorDetails(0, vendorId)
            }
        }
    }


    /**
     * An empty vendor id returns after recording the index. When the details lookup returns null,
     * reInitVendorArray runs before the detail fragment is built. IAB details are fetched again by
     * vendorId.toInt(), so a non-numeric id throws; Google details are fetched by the string id.
     */
    fun openVendorDetails(index: Int, vendorId: String) {
        selectedPosition = index
        if (OTInternalUtils.isNullOrEmpty(vendorId)) return
        if ("iab".equals(vendorMode, ignoreCase = true)) {
            val vendorDetails = sdk?.getVendorDetails("iab", vendorId)
            if (vendorDetails == null) this.sdk?.reInitVendorArray()
            this.sdk?.let { sdkInstance ->
                val vendorDetailUIProperty = TvVendorConsentFragment.uiProperty
                val eventListener = eventListener
                iabDetailFragment = TvVendorConsentFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "FRAGMENT_TAG",
                            "OT_VENDOR_DETAILS"
                        )
                    }
                    vendorListFragment = this@VendorListTVFragment
                    sdk = sdkInstance
                    this.vendorDetails = sdkInstance.getVendorDetails(vendorId.toInt())
                    this.eventListener = eventListener
                }
                // The shared companion property on the detail fragment class is overwritten
                // whenever this fragment has its own UI properties.
                uiProperty?.let { TvVendorConsentFragment.uiProperty = it }
                showDetailFragment(iabDetailFragment)
            }
        } else if ("google".equals(vendorMode, ignoreCase = true)) {
            val vendorDetails = sdk?.getVendorDetails("google", vendorId)
            if (vendorDetails == null) this.sdk?.reInitVendorArray()
            this.sdk?.let { sdkInstance ->
                val vendorDetailUIProperty = VendorDetailsTvFragment.uiProperties
                val eventListener = eventListener
                googleDetailFragment = VendorDetailsTvFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "FRAGMENT_TAG",
                            "OT_VENDOR_DETAILS"
                        )
                    }
                    navigationListener = this@VendorListTVFragment
                    sdk = sdkInstance
                    this.vendorJson =
                        sdkInstance.getVendorDetails("google", vendorId)
                    this.eventHandler = eventListener
                }
                uiProperty?.let { VendorDetailsTvFragment.uiProperties = it }
                showDetailFragment(googleDetailFragment)
            }
        }
    }

    /**
     * Moves the focus into the shown vendor's details: once the pane resumes (at once when it has),
     * its first card or link takes it.
     */
    fun focusVendorDetails() {
        // The isInitialized checks avoid reading a lateinit detail fragment before any vendor has
        // been opened in that mode.
        if ("iab".equals(vendorMode, ignoreCase = true) && ::iabDetailFragment.isInitialized)
            iabDetailFragment.lifecycle.addObserver(TvFragmentResumeObserver(this, 4))
        else if ("google".equals(vendorMode, ignoreCase = true) && ::googleDetailFragment.isInitialized)
            googleDetailFragment.lifecycle.addObserver(TvFragmentResumeObserver(this, 0))
    }

    /**
     * Every detail screen is added to the child back stack. A resume of the detail fragment after
     * the details were closed (detailOpened set) resets the flag and reselects the first vendor;
     * its first resume does not, since reselecting opens and stacks another detail fragment.
     */
    fun showDetailFragment(fragment: Fragment) {
        // replace keeps a single detail fragment in the container, and addToBackStack lets the
        // back stack pop back to the previous one.
        childFragmentManager.commit {
            replace(R.id.ot_vl_detail_container, fragment)
            addToBackStack(null)
        }
        fragment.lifecycle.addObserver(TvFragmentResumeObserver(this, 3))
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (!detailOpened) return
                detailOpened = false
                selectFirstVendor()
            }
        })
    }

    /**
     * Without an activeFilterColor, all five filter controls are tinted with the given colours.
     * With one, each letter button gets the unselected filter style and the icon gets the style
     * matching whether a purpose filter is active.
     */
    fun applyFilterStyles(properties: PcDataHolder, bgColor: String?, textColor: String?) {
        val buttonProperties = properties.confirmMyChoiceProperty
        val colorBackground = buttonProperties.activeFilterColor
        if (colorBackground.isNullOrEmpty()) {
            applyTintColors(
                bgColor, textColor, filterButtonAF, properties
            )
            applyTintColors(
                bgColor, textColor, filterButtonGL, properties
            )
            applyTintColors(
                bgColor, textColor, filterButtonMR, properties
            )
            applyTintColors(
                bgColor, textColor, filterButtonSZ, properties
            )
            applyTintColors(
                bgColor, textColor, filterImageButton, properties
            )
            return
        }
        SdkUtils.applyStyleToView(
            false, filterButtonAF, false,
            buttonProperties, properties.filterColors
        )
        SdkUtils.applyStyleToView(
            false, filterButtonGL, false,
            buttonProperties, properties.filterColors
        )
        SdkUtils.applyStyleToView(
            false, filterButtonMR, false,
            buttonProperties, properties.filterColors
        )
        SdkUtils.applyStyleToView(
            false, filterButtonSZ, false,
            buttonProperties, properties.filterColors
        )
        SdkUtils.applyStyleToView(
            false, filterImageButton,
            isFilterActive(filterImageButton), buttonProperties,
            properties.filterColors
        )
    }

    /**
     * Nothing changes when either colour is null. A Button gets the text colour; an ImageButton
     * with an active purpose filter takes the filter background and text colours instead of the
     * ones passed in.
     */
    fun applyTintColors(bgColor: String?, textColor: String?, view: View, pcData: PcDataHolder) {
        if (bgColor == null || textColor == null) return
        view.background.setTint(ColorMath.parseColor(Color.BLACK, bgColor))
        when (view) {
            is Button -> view.setTextColor(ColorMath.parseColor(Color.GRAY, textColor))
            is ImageButton -> {
                var imgTextColor: String? = textColor
                if (isFilterActive(view)) {
                    val filProperty = pcData.filterColors
                    imgTextColor = filProperty.textColor
                    view.background.setTint(
                        ColorMath.parseColor(
                            Color.BLACK,
                            filProperty.backgroundColor
                        )
                    )
                }
                view.imageTintList =
                    ColorStateList.valueOf(ColorMath.parseColor(Color.GRAY, imgTextColor))
            }
        }
    }

    /**
     * The argument must be a HashMap, since it is cast to one. Only the IAB adapter is refiltered
     * and reset to row 0, and a JSONException from reselecting the first vendor is logged rather
     * than thrown.
     */
    fun onPurposesUpdated(updatedPurposes: MutableMap<String, Any>) {
        filterApplied = updatedPurposes.isNotEmpty()
        purposeMap = updatedPurposes as HashMap<String, Any>
        uiProperty?.confirmMyChoiceProperty?.let { mcButton ->
            updateFocusState(
                false, filterImageButton, mcButton
            )
        }
        iabAdapter?.filterApplied =
            updatedPurposes.isNotEmpty()
        iabAdapter?.purposeMap = purposeMap
        iabAdapter?.filterVendors()
        iabAdapter?.selectedPosition = 0
        iabAdapter?.notifyDataSetChanged()
        filterImageButton.isSelected = isFilterActive(filterImageButton)
        try {
            selectFirstVendor()
        } catch (e: JSONException) {
            OTLogger.error("TVVendorList", "error while setting first vendor detail,err $e")
        }
    }

    /**
     * Opens details for the first vendor of the current mode's list. When a purpose filter is applied, the
     * list is narrowed by purposeMap first, and an empty map is used if it is null. The first key
     * of the JSON object is taken as the vendor id. Nothing opens when the list is empty.
     */
    fun selectFirstVendor() {
        val sdkVendorList =
            if ("google".equals(vendorMode, ignoreCase = true)) sdk?.getVendorListUI("google")
            else if (filterApplied) vendorUtils?.getVendorsByPurpose(
                purposeMap ?: hashMapOf(),
                sdk?.getVendorListUI("iab")
            ) else sdk?.getVendorListUI("iab")
        sdkVendorList?.let {
            if (it.length() > 0) {
                // Guarded by length() > 0, so names() yields at least one key.
                val firstVendorId = it.names()!!.getString(0)
                openVendorDetails(0, firstVendorId)
            }
        }
    }

    /**
     * With a listener the action code alone goes to it; without one, the banner is dismissed with
     * the label, which requires sdk and vendorDataUtils to be non-null.
     */
    fun dispatchAction(action: Int, label: String) {
        val listener = listener
        if (listener != null) {
            listener.handleButtonAction(action)
            return
        }
        SdkUtils.onBannerDismiss(
            activity,
            sdk!!, eventListener,
            label, vendorDataUtils!!
        )
    }


    /**
     * On TV devices the description is rebuilt first. Focused: activeFilterColor wins, then
     * focused colours are used if both are set, else nothing changes. Unfocused: an active filter
     * uses filterColors or the active style, and an inactive one falls back to the button's normal
     * colours.
     */
    fun updateFocusState(hasFocus: Boolean, view: View?, props: ButtonProperties) {
        if (view != null) {
            if (TvFocusUtils.isTvDevice(context)) {
                if (view is Button) {
                    view.contentDescription = uiProperty?.filterLabel?.let { label ->
                        TvFocusUtils.buildDescription(
                            label,
                            view.text.toString(),
                            true,
                            hasFocus,
                            isFilterActive(view),
                            uiProperty?.selectedText ?: "Selected"
                        )
                    }
                } else if (view is ImageButton) {
                    // The icon's selected state always comes from filterImageButton, whichever
                    // ImageButton was passed in.
                    view.contentDescription = uiProperty?.filterDescription?.let { filter ->
                        TvFocusUtils.buildFilterDescription(
                            filter,
                            true,
                            hasFocus,
                            isFilterActive(filterImageButton),
                            uiProperty?.selectedText ?: "Selected"
                        )
                    }
                }
            }
            if (hasFocus) {
                if (!OTInternalUtils.isNullOrEmpty(props.activeFilterColor)) {
                    SdkUtils.applyStyleToView(
                        true,
                        view,
                        false, uiProperty?.confirmMyChoiceProperty,
                        uiProperty?.filterColors
                    )
                } else if (!OTInternalUtils.isNullOrEmpty(props.focusedBackgroundColor) &&
                    !OTInternalUtils.isNullOrEmpty(props.focusedTextColor)
                ) {
                    view.background?.setTint(
                        ColorMath.parseColor(
                            Color.GREEN,
                            props.focusedBackgroundColor
                        )
                    )
                    when (view) {
                        is Button -> view.setTextColor(
                            ColorMath.parseColor(
                                Color.GRAY,
                                props.focusedTextColor
                            )
                        )

                        is ImageButton -> {
                            view.imageTintList = ColorStateList.valueOf(
                                ColorMath.parseColor(
                                    Color.GRAY,
                                    props.focusedTextColor
                                )
                            )
                        }
                    }
                }
            } else {
                if (isFilterActive(view)) {
                    if (!OTInternalUtils.isNullOrEmpty(props.activeFilterColor)) {

                        SdkUtils.applyStyleToView(
                            false, view,
                            true, uiProperty?.confirmMyChoiceProperty, uiProperty?.filterColors
                        )
                    } else {
                        view.background?.setTint(
                            ColorMath.parseColor(
                                Color.GREEN,
                                uiProperty?.filterColors?.backgroundColor
                            )
                        )
                        when (view) {
                            is Button -> view.setTextColor(
                                ColorMath.parseColor(
                                    Color.GRAY,
                                    uiProperty?.filterColors?.textColor
                                )
                            )

                            is ImageButton -> {
                                view.imageTintList = ColorStateList.valueOf(
                                    ColorMath.parseColor(
                                        Color.GRAY,
                                        uiProperty?.filterColors?.textColor
                                    )
                                )
                            }
                        }
                    }
                } else {
                    if (!OTInternalUtils.isNullOrEmpty(props.activeFilterColor)) {

                        SdkUtils.applyStyleToView(
                            false, view,
                            false, uiProperty?.confirmMyChoiceProperty, uiProperty?.filterColors
                        )

                    } else {
                        view.background?.setTint(
                            ColorMath.parseColor(
                                Color.GREEN,
                                props.backgroundColor
                            )
                        )
                        when (view) {
                            is Button -> view.setTextColor(
                                ColorMath.parseColor(
                                    Color.GRAY,
                                    props.textColor
                                )
                            )

                            is ImageButton -> {
                                view.imageTintList = ColorStateList.valueOf(
                                    ColorMath.parseColor(
                                        Color.GRAY,
                                        props.textColor
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For a Button, the result is true when any selected range key pairs with its start letter
     * appearing in the button text, compared case-sensitively. For example, with selectedFilters
     * ["G_L"], text "G - L" gives true and "A - F" gives false. Any other view reports whether
     * purposeMap is non-empty.
     */
    fun isFilterActive(btn: View): Boolean {
        if (btn is Button) return matchesFilter(
            btn,
            "A_F",
            "A"
        ) || matchesFilter(btn, "G_L", "G") || matchesFilter(
            btn,
            "M_R",
            "M"
        ) || matchesFilter(
            btn, "S_Z", "S"
        )
        return purposeMap != null && purposeMap!!.isNotEmpty()
    }

    fun matchesFilter(btn: Button, filterType: String, letter: String): Boolean {
        return selectedFilters != null && selectedFilters!!.contains(filterType) &&
            btn.text.toString().contains(letter, false)
    }

    /**
     * The placeholder row is named with the search-bar label and flagged IS_EMPTY_OBJECT. A null
     * label makes JSONObject.put drop the "name" key.
     */
    fun addClearFilterEntry(list: ArrayList<JSONObject>) {
        val entry = JSONObject()
        try {
            entry.put("name", vendorListProperty?.searchBar?.label)
            entry.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            OTLogger.log(3, "TvSDKListFilter", "JSONException : $e")
        }
        list.add(entry)
    }

    /**
     * Any mode other than exactly "iab" counts as Google and switches to IAB. Each switch clears
     * the letter ranges, rebuilds the list and restyles the tab and filters; a JSONException is
     * logged.
     */
    fun toggleVendorMode() {
        try {
            val currentMode = if (vendorMode == "iab") "iab" else "google"
            if (currentMode.equals("google", ignoreCase = true)) {
                vendorMode = "iab"
                resetFilterButtons()
                setupIabVendorList()
                uiProperty?.let {
                    val btn = it.confirmMyChoiceProperty
                    SdkUtils.styleButtonState(false, tabButton, btn)
                    applyFilterStyles(
                        it,
                        btn.backgroundColor, btn.textColor
                    )
                }
            } else if (currentMode.equals("iab", ignoreCase = true)) {
                vendorMode = "google"
                resetFilterButtons()
                setupGoogleVendorList()
                uiProperty?.let {
                    val btn = it.confirmMyChoiceProperty
                    SdkUtils.styleButtonState(false, tabButton, btn)
                    applyFilterStyles(
                        it,
                        btn.backgroundColor, btn.textColor
                    )
                }
            }
        } catch (e: JSONException) {
            OTLogger.error("TVVendorList", "onKey: error on setIABVendorData , $e")
        }
    }

    /**
     * Clears every letter selection and retints the four letter buttons with the confirm button
     * colours. currentFilter is left unchanged.
     */
    fun resetFilterButtons() {
        selectedFilters?.clear()
        filterButtonSZ.isSelected = false
        filterButtonGL.isSelected = false
        filterButtonMR.isSelected = false
        filterButtonAF.isSelected = false
        uiProperty?.let {
            val btn = it.confirmMyChoiceProperty
            applyTintColors(
                btn.backgroundColor, btn.textColor,
                filterButtonAF, it
            )
            applyTintColors(
                btn.backgroundColor, btn.textColor,
                filterButtonGL, it
            )
            applyTintColors(
                btn.backgroundColor, btn.textColor,
                filterButtonMR, it
            )
            applyTintColors(
                btn.backgroundColor, btn.textColor,
                filterButtonSZ,
                it
            )
        }
    }

    /**
     * Adding an observer to an already resumed lifecycle delivers onResume at once, so skipResume
     * drops that catch-up call. The next real resume clears detailOpened and refreshes the list;
     * in IAB mode it also calls selectFirstVendor inside iabAdapter's scope.
     */
    fun onDetailsClosed() {
        detailOpened = true
        if ("iab".equals(vendorMode, ignoreCase = true))
            iabDetailFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                private var skipResume =
                    iabDetailFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

                override fun onResume(owner: LifecycleOwner) {
                    if (skipResume) {
                        skipResume = false
                        return
                    }
                    detailOpened = false
                    iabAdapter?.apply {
                        selectFirstVendor()
                    }
                    vendorList.adapter?.notifyDataSetChanged()
                }
            })
        else if ("google".equals(vendorMode, ignoreCase = true))
            googleDetailFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                private var skipResume =
                    googleDetailFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

                override fun onResume(owner: LifecycleOwner) {
                    if (skipResume) {
                        skipResume = false
                        return
                    }
                    detailOpened = false
                    vendorList.adapter?.notifyDataSetChanged()
                }
            })
        rejectButton.clearFocus()
        acceptButton.clearFocus()
        confirmButton.clearFocus()
    }

    /**
     * Each later resume of the detail fragment sets detailOpened again and moves focus to the
     * current letter button. If the fragment is already resumed, the catch-up onResume does this
     * at once.
     */
    fun onDetailsOpened() {
        detailOpened = true
        if ("iab".equals(vendorMode, ignoreCase = true))
            iabDetailFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    detailOpened = true
                    focusSelectedFilter()
                }
            })
        else if ("google".equals(vendorMode, ignoreCase = true))
            googleDetailFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    detailOpened = true
                    focusSelectedFilter()
                }
            })
        rejectButton.clearFocus()
        acceptButton.clearFocus()
        confirmButton.clearFocus()
    }

    /**
     * Focus moves only for the four known range keys; any other value leaves focus where it is.
     */
    fun focusSelectedFilter() {
        if (currentFilter == "A_F") filterButtonAF.requestFocus()
        else if (currentFilter == "G_L") filterButtonGL.requestFocus()
        else if (currentFilter == "M_R") filterButtonMR.requestFocus()
        else if (currentFilter == "S_Z") filterButtonSZ.requestFocus()
    }
}
