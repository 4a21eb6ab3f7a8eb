/*
 * Builds the TV preference-center list screen: it inflates the layout, binds the action buttons,
 * the back and close icons and the focus bridge views, then fills the group list either at once or
 * after a ConsentRequest has loaded data. Group rows are read from the shared preferences chosen
 * by the multi-profile flags, get header rows put in front by addHeaderGroups, and feed a
 * GroupListAdapter; choosing a row shows that group in a child GroupDetailFragment. Key presses on
 * the buttons go through onKey, which maps each one with SdkUtils.mapKeyEvent and then moves
 * focus, dismisses the banner or passes a numeric action code to navigationListener. sdk,
 * eventListener and navigationListener are injected from outside, and several paths dereference
 * them with !!, so they must be set before those paths run. Focus styling in onFocusChange reads
 * uiProperty, which exists only after populateContent has run.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import accessibility.TvFocusUtils
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorMath
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.adapter.AccessibilityDelegate
import com.lansano.otpublishers.headless.UI.TVUI.adapter.GroupListAdapter
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.api.ConsentObserver
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.telvidor.main.R
import cmp.ConnectionUtils
import helpers.ConsentUtils
import request.ConsentRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parser.PropertyParser
import status.StatusMapReader
import strings.StringMatcher
import text.BooleanParser
import app.jalrinia.SdkUtils
import viewutils.ViewAccessibility
import androidx.appcompat.view.ContextThemeWrapper

/**
 * The fragment is the key listener and the focus listener for all six buttons and icons, so onKey
 * and onFocusChange tell the sources apart only by view id.
 */
@Suppress("LongMethod")
class ConsentListFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView; onViewCreated and populateContent both set its visibility, so
     * neither may run before the view is inflated.
     */
    private lateinit var progressBar: LinearLayout
    private var acceptButton: Button? = null
    private var rejectButton: Button? = null
    private var continueButton: Button? = null
    private var confirmButton: Button? = null
    private var closeIconText: TextView? = null
    private var closeButton: ImageButton? = null
    /**
     * Gets the initial focus posted in onViewCreated and is the target of focusRedirector; onKey
     * also moves focus back here from the close icon or continue button.
     */
    internal var backButton: ImageButton? = null
    private var navigationTitle: TextView? = null
    /**
     * Gets its adapter only in populateContent, and only when the built group array is not empty.
     */
    internal var groupList: RecyclerView? = null
    /**
     * Null until populateContent parses cmpData; onFocusChange uses it with !! for the confirm,
     * accept and reject buttons, so focus on them before population throws.
     */
    private var uiProperty: PcDataHolder? = null
    private var buttonLayout: RelativeLayout? = null
    private var buttonDivider: View? = null
    /**
     * The three focus views below are made visible only when TvFocusUtils reports accessibility as
     * enabled; each one forwards any focus it gets to another part of the screen.
     */
    private var focusRedirector: View? = null
    private var focusBridgeRight: View? = null
    private var focusBridgeLeft: View? = null
    /**
     * Created in populateContent; onKey, onGroupSelected and handleDpadKey use it with !!, so they
     * need a populated list.
     */
    private var adapter: GroupListAdapter? = null
    /**
     * Kept across selections: showGroupDetail reuses this instance and creates one only when it is
     * still null.
     */
    var detailFragment: GroupDetailFragment? = null
    internal var sdk: OTPublishersHeadlessSDK? = null
    internal var eventListener: UiEventListener? = null
    internal var cmpData: GroupDataModel? = null
    private var hostActivity: FragmentActivity? = null
    /**
     * Receives numeric action codes from onKey and handleDpadKey; the codes are passed on as they
     * are, with no mapping done here.
     */
    internal var navigationListener: TvConsentFragment? = null
    /**
     * Index of the list row last selected, taken from the OT_FOCUSED_PC_LIST_ITEM argument in
     * populateContent or from onGroupSelected.
     */
    internal var focusedIndex: Int = 0
    private var mainLayout: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so later callbacks can use the activity; it stays null when the fragment is created
        // without one, and onCreateView then throws on the !! below.
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themeContext = hostActivity!!
        // When shouldUseAppCompatTheme returns true, the layout is inflated through a cloned
        // inflater wrapped in the AppCompat Light NoActionBar theme; otherwise the given inflater
        // and its own context are used.
        val view = if (OTInternalUtils.shouldUseAppCompatTheme(themeContext)) {
            inflater.cloneInContext(
                ContextThemeWrapper(
                    themeContext,
                    R.style.Theme_AppCompat_Light_NoActionBar
                )
            ).inflate(
                R.layout.fragment_ot_tv_pc,
                container,
                false
            )
        } else {
            inflater.inflate(
                R.layout.fragment_ot_tv_pc,
                container,
                false
            )
        }
        groupList = view.findViewById(R.id.tv_grp_list)
        // Fixed size is set on the list, and a LinearLayoutManager is attached only while the
        // fragment has an activity.
        groupList?.apply {
            setHasFixedSize(true)
            activity?.let { layoutManager = LinearLayoutManager(it) }
        }
        confirmButton = view.findViewById(R.id.tv_btn_confirm)
        acceptButton = view.findViewById(R.id.tv_btn_accept_pc)
        rejectButton = view.findViewById(R.id.tv_btn_reject_pc)
        continueButton = view.findViewById(R.id.ot_tv_pc_close_button)
        mainLayout = view.findViewById(R.id.ot_pc_main)
        buttonLayout = view.findViewById(R.id.tv_btn_layout)
        closeButton = view.findViewById(R.id.ot_tv_pc_close)
        closeIconText = view.findViewById(R.id.ot_tv_close_icon_text)
        backButton = view.findViewById(R.id.ot_pc_tv_back)
        navigationTitle = view.findViewById(R.id.ot_tv_pc_navigation_layer_title)
        buttonDivider = view.findViewById(R.id.ot_pc_button_div)
        focusRedirector = view.findViewById(R.id.pc_focus_redirector)
        focusBridgeRight = view.findViewById(R.id.accessibility_focus_bridge_right)
        focusBridgeLeft = view.findViewById(R.id.accessibility_focus_bridge_left)
        progressBar = view.findViewById(R.id.ot_progress_pc)

        val currentActivity = hostActivity
        // With accessibility on, the left focus of the accept, reject and confirm buttons points
        // to the right bridge, whose listener below sends focus into the detail fragment.
        if (currentActivity != null && TvFocusUtils.isAccessibilityEnabled(currentActivity)) {
            focusRedirector?.visibility = VISIBLE
            focusBridgeRight?.visibility = VISIBLE
            focusBridgeLeft?.visibility = VISIBLE

            acceptButton?.nextFocusLeftId =
                R.id.accessibility_focus_bridge_right
            rejectButton?.nextFocusLeftId =
                R.id.accessibility_focus_bridge_right
            confirmButton?.nextFocusLeftId =
                R.id.accessibility_focus_bridge_right
        }
        // Every one of the six views must exist in the layout, since each lookup result is
        // dereferenced with !!.
        confirmButton!!.setOnKeyListener(this)
        acceptButton!!.setOnKeyListener(this)
        rejectButton!!.setOnKeyListener(this)
        continueButton!!.setOnKeyListener(this)
        closeButton!!.setOnKeyListener(this)
        backButton!!.setOnKeyListener(this)

        confirmButton!!.onFocusChangeListener = this
        acceptButton!!.onFocusChangeListener = this
        rejectButton!!.onFocusChangeListener = this
        continueButton!!.onFocusChangeListener = this
        closeButton!!.onFocusChangeListener = this
        backButton!!.onFocusChangeListener = this

        // Focus bridges hand the focus on to the matching part of the screen
        focusRedirector?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) backButton?.requestFocus()
        }

        // Focus landing on the right bridge moves into the detail pane; nothing happens when
        // detailFragment is still null.
        focusBridgeRight?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) detailFragment?.requestDetailFocus()
        }

        // Focus landing on the left bridge returns to the group list.
        focusBridgeLeft?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) groupList?.requestFocus()
        }
        return view
    }

    /**
     * Each branch restyles only the view whose id matches, with hasFocus choosing the focused or
     * the normal look; the branches do not overlap because the ids differ.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_btn_confirm) {
            SdkUtils.styleButtonState(
                hasFocus,
                confirmButton!!,
                uiProperty!!.confirmMyChoiceProperty
            )
        }
        if (v.id == R.id.tv_btn_reject_pc) {
            SdkUtils.styleButtonState(
                hasFocus,
                rejectButton!!,
                uiProperty!!.rejectAllButtonProperty
            )
        }
        if (v.id == R.id.tv_btn_accept_pc) {
            SdkUtils.styleButtonState(
                hasFocus,
                acceptButton!!,
                uiProperty!!.acceptAllButtonProperty
            )
        }
        // The continue button has two styles: drawn as a link with the page background when
        // showAsLink is true, otherwise styled as a button.
        if (v.id == R.id.ot_tv_pc_close_button) {
            val cb = uiProperty?.closeButtonProperty?.continueButtonProperty
            if (uiProperty?.closeButtonProperty?.showAsLink == true) {
                // In link mode a missing continueButtonProperty only skips the styling, while the
                // button branch below uses cb!! and throws when it is null.
                if (cb != null) {
                    SdkUtils.styleButtonWithPaint(
                        hasFocus,
                        continueButton!!,
                        cb,
                        cb.textColor(),
                        uiProperty?.backgroundColor
                    )
                }
            } else {
                SdkUtils.styleButtonState(hasFocus, continueButton!!, cb!!)
            }
        }
        if (v.id == R.id.ot_tv_pc_close) {
            // The close icon and the back icon are both styled with confirmMyChoiceProperty, the
            // same property populateContent passes to styleCloseIcon for both icons.
            uiProperty?.confirmMyChoiceProperty?.let { styleCloseIcon(closeButton!!, hasFocus, it) }
        }
        if (v.id == R.id.ot_pc_tv_back) {
            val cb = uiProperty?.confirmMyChoiceProperty
            cb?.let { styleCloseIcon(backButton!!, hasFocus, it) }
        }
    }

    /**
     * Every check calls SdkUtils.mapKeyEvent again, and the checks are not exclusive, so one event
     * may fire several branches; true is returned only where focus moves or the list refreshes,
     * and false lets the key go on to default handling.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // On the confirm button, a mapped value of 21 passes action code 14 to navigationListener
        // and does not consume the key.
        if (view.id == R.id.tv_btn_confirm && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            navigationListener!!.handleButtonAction(14)
        }
        // A mapped value of 24 on confirm, accept or reject moves focus into the detail pane and
        // consumes the key; it throws when detailFragment is still null.
        if (view.id == R.id.tv_btn_confirm && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 24) {
            detailFragment!!.requestDetailFocus()
            return true
        }
        if (view.id == R.id.tv_btn_accept_pc && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 24) {
            detailFragment!!.requestDetailFocus()
            return true
        }
        if (view.id == R.id.tv_btn_reject_pc && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 24) {
            detailFragment!!.requestDetailFocus()
            return true
        }
        // A mapped 21 on accept passes code 21 and on reject passes code 22; neither branch
        // returns, so the later checks still run.
        if (view.id == R.id.tv_btn_accept_pc && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            navigationListener!!.handleButtonAction(21)
        }
        if (view.id == R.id.tv_btn_reject_pc && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            navigationListener!!.handleButtonAction(22)
        }
        // This check ignores the view id: a BACK key release on any of the six views passes code
        // 23, the same code the back icon sends below for a mapped 21.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            navigationListener?.handleButtonAction(23)
        }
        // Close the preference center from the close icon
        if (view.id == R.id.ot_tv_pc_close && SdkUtils.mapKeyEvent(
                keyCode, keyEvent
            ) == 21
        ) {
            // The close icon and the continue button both dismiss the banner on a mapped 21 and
            // differ only in the event name passed; sdk must be set or the !! throws.
            SdkUtils.onBannerDismiss(
                activity,
                sdk!!,
                eventListener,
                "PREFERENCE_CENTER_CLOSE",
                TVDataUtils.getInstance()
            )
        }
        if (view.id == R.id.ot_tv_pc_close_button && SdkUtils.mapKeyEvent(
                keyCode, keyEvent
            ) == 21
        ) {
            SdkUtils.onBannerDismiss(
                activity,
                sdk!!,
                eventListener,
                "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING",
                TVDataUtils.getInstance()
            )
        }
        if (view.id == R.id.ot_pc_tv_back && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 21) {
            navigationListener!!.handleButtonAction(23)
        }
        // A mapped 26 on the close icon or the continue button sends focus down to the confirm
        // button.
        if ((view.id == R.id.ot_tv_pc_close || view.id == R.id.ot_tv_pc_close_button) && SdkUtils.mapKeyEvent(
                keyCode, keyEvent
            ) == 26
        ) {
            confirmButton!!.requestFocus()
            return true
        }
        if ((view.id == R.id.ot_tv_pc_close || view.id == R.id.ot_tv_pc_close_button) && SdkUtils.mapKeyEvent(
                keyCode, keyEvent
            ) == 24
        ) {
            // Focus moves on unless TalkBack runs on an Amazon TV device
            val shouldMoveFocus =
                hostActivity?.let { context ->
                    val accessibilityManager =
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    // Example: accessibility enabled, UI mode television and a matching
                    // manufacturer give true, so shouldMoveFocus is false and the key is not
                    // consumed here; without hostActivity the elvis also gives false.
                    val isAmazonTvWithAccessibility = accessibilityManager.isEnabled &&
                            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                            Configuration.UI_MODE_TYPE_TELEVISION &&
                            StringMatcher.matches(Build.MANUFACTURER, "Amazon", true)
                    !isAmazonTvWithAccessibility
                } ?: false
            if (shouldMoveFocus) {
                backButton!!.requestFocus()
                return true
            }
        }
        // The same device check guards moving right from the back icon; focus goes to the close
        // icon if visible, else the continue button if visible, else the confirm button.
        if (view.id == R.id.ot_pc_tv_back && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 22) {
            val shouldMoveFocus =
                hostActivity?.let { context ->
                    val accessibilityManager =
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    val isAmazonTvWithAccessibility = accessibilityManager.isEnabled &&
                            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                            Configuration.UI_MODE_TYPE_TELEVISION &&
                            StringMatcher.matches(Build.MANUFACTURER, "Amazon", true)
                    !isAmazonTvWithAccessibility
                } ?: false
            if (shouldMoveFocus) {
                val closeBtn = closeButton
                val continueBtn = continueButton
                if (closeBtn != null && closeBtn.visibility == VISIBLE) {
                    closeButton!!.requestFocus()
                } else if (continueBtn != null && continueBtn.visibility == VISIBLE) {
                    continueButton!!.requestFocus()
                } else {
                    confirmButton!!.requestFocus()
                }
                return true
            }
        }
        // A mapped 26 on the back icon rebinds every list row and consumes the key.
        if (view.id == R.id.ot_pc_tv_back && SdkUtils.mapKeyEvent(keyCode, keyEvent) == 26) {
            adapter!!.notifyDataSetChanged()
            return true
        }
        return false
    }

    /**
     * When ConnectionUtils.isDataRefreshRequired is true, the progress view is shown and the main
     * layout hidden while a ConsentRequest runs; populateAction is handed to ConsentObserver, and
     * the request is bound to viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ConnectionUtils.isDataRefreshRequired(requireContext())) {
            val populateAction = { populateContent(view) }
            progressBar.visibility = VISIBLE
            mainLayout?.visibility = GONE
            val context = requireContext()
            val dataLoader = ConsentRequest(context, 11)
            // This comes from network.ConnectionUtils, a different class from the imported
            // cmp.ConnectionUtils used above.
            val layoutCode = network.ConnectionUtils.requestData
            dataLoader.execute(
                context,
                viewLifecycleOwner,
                ConsentObserver(dataLoader, layoutCode, sdk, populateAction, 0)
            )
        } else {
            // Without a refresh the list is populated at once, on the same path populateContent
            // would otherwise take after loading.
            progressBar.visibility = GONE
            mainLayout!!.visibility = VISIBLE
            populateContent(view)
        }
        super.onViewCreated(view, savedInstanceState)
        // Posted so that the focus request runs after the current layout pass; the back icon gets
        // the first focus on both branches above.
        backButton!!.post {
            backButton?.isFocusableInTouchMode = true
            backButton?.requestFocus()
            backButton?.requestFocusFromTouch()
        }
    }

    /**
     * Returns a new array: a summary row flagged isAlertNotice, an optional partners link row,
     * then every input group in order. Example: three input groups with showPartnersLink true give
     * five rows, with the summary at 0 and the partners row at 1.
     */
    fun addHeaderGroups(vendorObj: JSONArray): JSONArray {
        val vendorJsonObject = JSONObject()
        val vendorJsonArray = JSONArray()
        try {
            vendorJsonObject.put("groupName", uiProperty!!.summaryTitleProperty.g)
            vendorJsonObject.put("groupDescription", uiProperty!!.summaryDescriptionProperty.g)
            vendorJsonObject.put("isAlertNotice", true)
            vendorJsonArray.put(vendorJsonObject)
            // uiProperty and cmpData are dereferenced with !!, so this needs populateContent to
            // have parsed them; a NullPointerException is not caught by the JSONException handler.
            if (cmpData!!.showPartnersLink) {
                val partnersJsonObject = JSONObject()
                // With Android's org.json, putting a null value removes the key, so a missing link
                // text leaves this row without a groupName.
                partnersJsonObject.put("groupName", uiProperty?.vendorListLinkProperty?.p?.g)
                partnersJsonObject.put(
                    "groupDescription",
                    ""
                )
                partnersJsonObject.put("IS_PARTNERS_LINK", true)
                vendorJsonArray.put(partnersJsonObject)
            }
            for (i in 0 until vendorObj.length()) {
                vendorJsonArray.put(vendorObj.getJSONObject(i))
            }
        } catch (ex: JSONException) {
            OTLogger.logError(
                "OneTrust",
                "Exception while setting alert notice text, err : $ex"
            )
            // On a JSON failure the caller gets the input array back unchanged, without the header
            // rows.
            return vendorObj
        }
        return vendorJsonArray
    }

    /**
     * The detail pane is updated on every call, even for position -1; the adapter selection and
     * focusedIndex change only for a real position that differs from the current one.
     */
    fun onGroupSelected(position: Int, groupDetails: JSONObject?) {
        showGroupDetail(groupDetails)
        if (position != -1 && position != adapter!!.selectedPosition) {
            adapter!!.selectedPosition = position
            focusedIndex = position
        }
    }

    @Suppress("LongMethod")
    fun populateContent(view: View) {
        // The progress view is hidden and the layout shown before the UI-type check, so an early
        // return still leaves the loading state cleared.
        progressBar.visibility = GONE
        mainLayout?.visibility = VISIBLE
        if (!ConsentUtils.isUiTypeAvailable(hostActivity, "OT_PC")) {
            return
        }
        // cmpData and uiProperty are replaced on every call, and the later styling and list
        // building read them.
        cmpData = PropertyParser.parseCmpData(requireContext())
        uiProperty = cmpData?.uiProperty

        // Initialize required data objects
        val activityContext = requireContext().applicationContext
        // An injected sdk is kept; a new one is built from the application context only when none
        // was set.
        if (activityContext != null && sdk == null) {
            sdk = OTPublishersHeadlessSDK(activityContext)
        }

        try {
            // The page background falls back to #FFFFFF and is shared by the main layout, the
            // button bar and the link-styled continue button.
            val backgroundColor = uiProperty?.backgroundColor ?: "#FFFFFF"
            mainLayout?.setBackgroundColor(Color.parseColor(backgroundColor))
            buttonLayout?.setBackgroundColor(Color.parseColor(backgroundColor))
            groupList?.setBackgroundColor(
                Color.parseColor(uiProperty?.groupListProperty?.backgroundColor)
            )
            val confirmButtonProperty = uiProperty!!.confirmMyChoiceProperty
            SdkUtils.applyButtonProperties(confirmButtonProperty, confirmButton!!)
            val acceptButtonProperty = uiProperty!!.acceptAllButtonProperty
            SdkUtils.applyButtonProperties(
                acceptButtonProperty,
                acceptButton!!
            )
            val rejectButtonProperty = uiProperty!!.rejectAllButtonProperty
            SdkUtils.applyButtonProperties(
                rejectButtonProperty,
                rejectButton!!
            )
            // updateButtonDivider reads the visibility of the three buttons as it stands after the
            // three property calls above.
            updateButtonDivider(confirmButton!!, acceptButton!!, rejectButton!!)
            styleCloseIcon(backButton!!, false, confirmButtonProperty)
            val closeButtonProperty = uiProperty?.closeButtonProperty
            styleCloseIcon(closeButton!!, false, confirmButtonProperty)

            // Set back button properties
            backButton!!.visibility = VISIBLE
            backButton!!.contentDescription = uiProperty?.backButtonProperty?.getDescription()
            // Both close views follow closeIconProperty.visibility; the !! throws when
            // closeButtonProperty or its closeIconProperty is missing.
            closeButton!!.visibility = closeButtonProperty?.closeIconProperty?.visibility!!
            closeIconText!!.visibility = closeButtonProperty.closeIconProperty.visibility
            val closeButtonTextContentDescription = closeButtonProperty.closeIconProperty.getDescription()
            // The description and the text are set only when the close icon is visible and the
            // description is not empty, so otherwise the layout's own text stays.
            if (closeButton!!.visibility == VISIBLE && !OTInternalUtils.isNullOrEmpty(
                    closeButtonTextContentDescription
                )
            ) {
                closeButton!!.contentDescription = closeButtonTextContentDescription
                closeIconText!!.text = closeButtonTextContentDescription
            }
            // Same #808080 fallback rule as styleCloseIcon, used here for the close text and the
            // title.
            val fontColor =
                if (uiProperty?.summaryDescriptionProperty?.e.isNullOrEmpty()) "#808080" else uiProperty?.summaryDescriptionProperty?.e
            closeIconText!!.setTextColor(Color.parseColor(fontColor))
            // Because an empty pageTitle falls back to a fixed literal, the check below always
            // passes and the title is always shown.
            val navigationTitleText =
                if (OTInternalUtils.isNullOrEmpty(uiProperty?.pageTitle)) {
                    "Preference Center - Categories"
                } else {
                    uiProperty?.pageTitle
                }
            if (!OTInternalUtils.isNullOrEmpty(navigationTitleText)) {
                navigationTitle!!.setTextColor(Color.parseColor(fontColor))
                navigationTitle!!.visibility = VISIBLE
                navigationTitle!!.text = navigationTitleText
            }
            // Set continue button (close button) properties
            val continueButtonText = closeButtonProperty.continueButtonProperty.text
            // The continue button is shown only with non-empty text; otherwise it keeps the
            // layout's visibility, which onKey checks when moving right from the back icon.
            if (!OTInternalUtils.isNullOrEmpty(continueButtonText)) {
                continueButton!!.text = continueButtonText
                continueButton!!.visibility = VISIBLE
                if (!closeButtonProperty.showAsLink) {
                    SdkUtils.applyButtonProperties(
                        closeButtonProperty.continueButtonProperty,
                        continueButton!!
                    )
                } else {
                    SdkUtils.styleLinkButton(
                        continueButton!!,
                        closeButtonProperty.continueButtonProperty.textColor,
                        backgroundColor
                    )
                }
            }
            // Without an activity, no list is built and no adapter is set, but setupAccessibility
            // still runs.
            val currentActivity = hostActivity
            if (currentActivity != null) {
                var prefs: SharedPreferences? = currentActivity.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                var cmpProfilePrefs: SharedPreferences? = null
                var tvProfilePrefs: SharedPreferences? = null
                var isMultiProfileEnabled = true
                // The multi-profile flag is read from the preferences named .OT_CMP_DEFAULT_USER
                // when CMP is enabled and from OTT_DEFAULT_USER otherwise, with "false" as the
                // default. The first branch needs CMP enabled and the flag accepted by
                // BooleanParser.isTrue, and builds profile preferences with mode 0.
                if (ConnectionUtils.isCmpEnabled && BooleanParser.isTrue(
                        (if (ConnectionUtils.isCmpEnabled) {
                            NamedPreferences(
                                0,
                                currentActivity,
                                ".OT_CMP_DEFAULT_USER"
                            )
                        } else
                            NamedPreferences(0, currentActivity, "OTT_DEFAULT_USER")
                        ).i().getString(
                            "OT_ENABLE_MULTI_PROFILE",
                            java.lang.Boolean.FALSE.toString()
                        )
                    )
                ) {
                    // A missing active profile id becomes the empty string before the profile
                    // preferences are built.
                    val activeProfile = prefs!!.getString(
                        "OT_ACTIVE_PROFILE_ID",
                        ""
                    )
                    OTLogger.log(3, "OTCMP", "activeprofileId = $activeProfile")
                    cmpProfilePrefs = ProfilePreferences(currentActivity, prefs, activeProfile, 0)
                } else if (BooleanParser.isTrue(
                        (if (ConnectionUtils.isCmpEnabled) {
                            NamedPreferences(
                                0,
                                currentActivity,
                                ".OT_CMP_DEFAULT_USER"
                            )
                        } else
                            NamedPreferences(0, currentActivity, "OTT_DEFAULT_USER")
                        ).i().getString(
                            "OT_ENABLE_MULTI_PROFILE",
                            java.lang.Boolean.FALSE.toString()
                        )
                    )
                ) {
                    val activeProfile = prefs!!.getString(
                        "OT_ACTIVE_PROFILE_ID",
                        ""
                    )
                    tvProfilePrefs = ProfilePreferences(currentActivity, prefs, activeProfile, 1)
                } else {
                    isMultiProfileEnabled = false
                }
                // Example: CMP disabled and the OTT_DEFAULT_USER flag accepted make tvProfilePrefs
                // the source; with the flag not accepted the default user file read above is kept.
                if (ConnectionUtils.isCmpEnabled && isMultiProfileEnabled) {
                    prefs = cmpProfilePrefs
                } else if (isMultiProfileEnabled) {
                    prefs = tvProfilePrefs
                }
                // The same preference source is passed for both arguments.
                val consentStatusMap = StatusMapReader.readConsentStatus(prefs, prefs)
                val legIntStatusMap = prefs!!.getString("OT_CMP_LI_STATUS_MAP", null)

                // A stored map that is not valid JSON throws JSONException here, which skips the
                // list setup and is caught below.
                if (!consentStatusMap.isNullOrEmpty()) {
                    JSONObject(consentStatusMap)
                }
                if (!legIntStatusMap.isNullOrEmpty()) {
                    JSONObject(legIntStatusMap)
                }
                // Missing or empty stored groups give an empty array, yet addHeaderGroups still
                // adds the summary row, so the list normally has at least one row.
                val groups = prefs.getString("OT_CMP_PC_GROUPS", "")
                val groupsArray = if (!groups.isNullOrEmpty()) {
                    JSONArray(groups)
                } else {
                    JSONArray()
                }
                // Add header and alert notice group data
                val groupData = addHeaderGroups(groupsArray)
                if (groupData.length() > 0) {
                    // The start position comes from the argument that setFocusedListItem stores,
                    // and it is 0 when there are no arguments or no key.
                    val position = arguments?.let {
                        if (it.containsKey("OT_FOCUSED_PC_LIST_ITEM")) {
                            it.getInt("OT_FOCUSED_PC_LIST_ITEM")
                        } else {
                            0
                        }
                    } ?: 0
                    val listAdapter = GroupListAdapter(
                        currentActivity,
                        groupData,
                        this,
                        uiProperty!!
                    )
                    adapter = listAdapter
                    focusedIndex = position
                    listAdapter.selectedPosition = position
                    groupList?.adapter = listAdapter
                    // Show the details of the first item
                    if (groupData.length() > 0) {
                        // The detail pane always opens on row 0, the summary header, even when the
                        // restored position selects another row.
                        showGroupDetail(groupData.getJSONObject(0))
                    }
                }
            }
            // Runs only when no exception was thrown above; JSON and index errors are caught below
            // and leave the screen partly populated, while other exceptions propagate.
            setupAccessibility()
        } catch (ex: JSONException) {
            com.google.android.gms.internal.measurement.o0_2.s(
                "JSON error while populating PC fields",
                ex.message,
                "TVPreferenceCenter"
            )
        } catch (ex: IndexOutOfBoundsException) {
            com.google.android.gms.internal.measurement.o0_2.s(
                "error while populating PC list",
                ex.message,
                "TVPreferenceCenter"
            )
        }
    }

    /**
     * Updates the divider visibility and color between button views based on visibility of button views
     * above the divider line.
     *
     * This method checks if one button view ([confirmButton]) is visible and at least one of the
     * button views ([acceptButton] or [rejectButton]) is visible. If so, it sets the visibility of
     * the [buttonDivider] to VISIBLE and applies the specified styling to the divider line;
     * otherwise, it sets the visibility to GONE.
     *
     * @param confirmButton The [Button] representing the confirm action.
     * @param acceptButton The [Button] representing the accept action.
     * @param rejectButton The [Button] representing the reject action.
     */
    fun updateButtonDivider(
        confirmButton: Button,
        acceptButton: Button,
        rejectButton: Button
    ) {
        if (confirmButton.visibility == VISIBLE && (acceptButton.visibility == VISIBLE || rejectButton.visibility == VISIBLE)) {
            buttonDivider?.visibility = VISIBLE
            // The divider color comes from the summary description property e, with Color.GRAY
            // passed as the default.
            buttonDivider?.setBackgroundColor(
                ColorMath.parseOrDefault(
                    Color.GRAY,
                    uiProperty?.summaryDescriptionProperty?.e
                )
            )
        } else {
            buttonDivider?.visibility = GONE
        }
    }

    /**
     * Both the view and the property are nullable in the signature but are dereferenced with !!,
     * so a null argument throws.
     */
    fun styleCloseIcon(
        iconView: ImageView?,
        focused: Boolean,
        cb: ButtonProperties?
    ) {
        SdkUtils.applyImageStyle(
            focused,
            cb!!,
            iconView!!,
            if (uiProperty?.summaryDescriptionProperty?.e.isNullOrEmpty()) "#808080" else uiProperty?.summaryDescriptionProperty?.e
        )
    }

    /**
     * A null groupDetails is ignored. Otherwise the detail fragment shown so far (a new one the
     * first time) takes the group and the container's transaction is added to the back stack.
     * eventListener must already be set, or this throws.
     */
    fun showGroupDetail(groupDetails: JSONObject?) {
        if (groupDetails != null) {
            val listener = eventListener!!
            val headlessSdk = sdk
            val groupDataModel = cmpData
            val detail = detailFragment ?: GroupDetailFragment()
            val bundle = Bundle()
            // The arguments bundle is replaced on every call and holds the key GroupDetails with
            // the same string as its value.
            bundle.putString("GroupDetails", "GroupDetails")
            detail.arguments = bundle
            // Refresh the detail view only when it already showed a group
            val hadGroupDetails = detail.groupDetails != null
            detail.groupDetails = groupDetails
            if (hadGroupDetails) {
                detail.refreshGroupDetails()
            }
            detail.eventListener = listener
            detail.parentListFragment = this
            detail.sdk = headlessSdk
            detail.cmpData = groupDataModel
            detail.uiProperty = groupDataModel?.uiProperty
            detailFragment = detail
            // Each call replaces the container content and adds one back stack entry, including
            // when the same instance is shown again.
            childFragmentManager.commit {
                replace(R.id.ot_pc_detail_container, detailFragment!!)
                addToBackStack(null)
            }
        }
    }

    /**
     * Each call adds another observer when a detail fragment exists, and every observer refreshes
     * the list on each resume of that fragment.
     */
    fun setFocusedListItem(position: Int) {
        detailFragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                adapter?.notifyDataSetChanged()
            }
        })

        // Replaces any existing arguments with a bundle that holds only the position;
        // populateContent reads it as the start row.
        val bundle = Bundle()
        bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", position)
        arguments = bundle
    }

    /**
     * Handles a key action code forwarded to this fragment.
     * @param keyCode Integer
     */
    fun handleDpadKey(keyCode: Int) {
        // Code 24 rebinds the list rows, 22 focuses the confirm button, 18 and 17 are passed on
        // unchanged, and any other code does nothing.
        if (keyCode == 24) {
            adapter!!.notifyDataSetChanged()
        }
        if (keyCode == 22) {
            confirmButton!!.requestFocus()
        }
        if (18 == keyCode) {
            navigationListener!!.handleButtonAction(18)
        }
        if (17 == keyCode) {
            navigationListener!!.handleButtonAction(17)
        }
    }

    fun setupAccessibility() {
        // Only an enabled AccessibilityManager is used
        val accessibilityManager = hostActivity?.let {
            (it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).takeIf { am -> am.isEnabled }
        }

        val titleView = navigationTitle
        if (accessibilityManager != null && titleView != null) {
            // Announce the navigation title and the page description
            AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT

                val announcement = StringBuilder()
                // The title is marked as an accessibility heading while the announcement is built,
                // so that marking happens only when an announcement is sent.
                ViewAccessibility.setHeading(titleView, true)
                // Announcement text is the title, a period and a space, then the page description;
                // it is set as both the content description and the event text.
                announcement.append(titleView.text)
                announcement.append(". ")
                announcement.append(uiProperty?.pageDescription)

                this.contentDescription = announcement
                this.text.add(announcement)

                accessibilityManager.sendAccessibilityEvent(this)
            }
        }

        // Bind TalkBack click actions to the standard Focus and Back key events
        val currentActivity = hostActivity
        // Each delegate turns an accessibility click into a synthetic DPAD_CENTER down event
        // passed to onKey, so a click gets whatever onKey does for that key on that view, and its
        // return value becomes the delegate result.
        if (currentActivity != null && TvFocusUtils.isAccessibilityEnabled(currentActivity)) {
            applyAccessibilityDelegate(acceptButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate acceptButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
            applyAccessibilityDelegate(rejectButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate rejectButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
            applyAccessibilityDelegate(confirmButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate confirmButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
            applyAccessibilityDelegate(continueButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate continueButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
            applyAccessibilityDelegate(closeButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate closeButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
            applyAccessibilityDelegate(backButton) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
                return@applyAccessibilityDelegate backButton?.let { onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, event) }
                    ?: false
            }
        }
    }

    companion object {
        /**
         * Attaches a custom [AccessibilityDelegate] to the given [view].
         * @param view The Android [View] to which the delegate should be attached.
         * @param onClickAction A lambda function to execute when the view is clicked.
         */
        @JvmStatic
        fun applyAccessibilityDelegate(view: View?, onClickAction: () -> Boolean) {
            // A null view is ignored; otherwise any delegate already on the view is replaced.
            if (view == null) {
                return
            }
            view.accessibilityDelegate = AccessibilityDelegate(onClickAction)
        }
    }
}
