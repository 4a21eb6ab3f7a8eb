/*
 * Shows one consent category's details in a TV dialog docked to the side, and lets the user change
 * its consent and legitimate-interest state with the remote. groupJson and groupModel must be set
 * before the view is created, because onCreateView binds views and then populateViews reads both
 * to decide which cards, links, texts and colors appear. Key and focus events come to onKey,
 * onFocusChange and the toggle methods, which write choices through saveConsent to the SDK and
 * mirror them in the checkboxes. On back, notifyBackPressed reports the stored state to the child
 * adapter's listener and dismisses. The partner, policy and SDK buttons open nested dialogs built
 * from the same group data.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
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
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CategoryDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupAdapterListener
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupListAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ChildGroupAdapter
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.telvidor.main.R
import bottomsheet.BaseConsentFragment
import compat.AccessibilityCompat
import consent.SessionStore
import colors.ColorMath
import app.consent.ui.ButtonClickListener
import toggles.CheckedChangeListener
import app.jalrinia.SdkUtils
import helpers.ConsentUtils
import parsers.CategoryFlagsParser

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own key and focus listener for the buttons and cards it wires in onCreateView; the
 * three adapter callbacks below are empty.
 */
class TvGroupDetailFragment : BaseConsentFragment(),
    GroupAdapterListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Theme, label and link data for the screen. Many reads use !! on uiProperty, so a missing
     * model throws once the view is built.
     */
    var groupModel: GroupDataModel? = null
    /**
     * Parsed from groupJson in populateViews; stays null when groupJson is null.
     */
    var groupFlags: CategoryDataModel? = null
    var categoryTitle: TextView? = null
    var categoryDesc: TextView? = null
    var subgroupListTitle: TextView? = null
    var onStatusText: TextView? = null
    var offStatusText: TextView? = null

    var subgroupList: RecyclerView? = null
    var appContext: Context? = null
    var legalDescText: TextView? = null
    var sdk: OTPublishersHeadlessSDK? = null

    /**
     * The category record: groupId, flags input, descriptions, vendor info and the "children"
     * array all come from it.
     */
    var groupJson: JSONObject? = null
    var groupDetailLayout: LinearLayout? = null
    var listAdapterHolder: GroupListAdapter? = null
        /**
         * Only read in populateViews: when true, the child adapter is not rebuilt and the divider
         * is hidden.
         */
        var adapterInitialized = false
    var childAdapter : ChildGroupAdapter? = null
    var groupDivider: View? = null
    var consentOnCard: LinearLayout? = null
    var consentOffCard: LinearLayout? = null
    var alwaysActiveText: TextView? = null

    var consentCheckBox: CheckBox? = null
    var legIntCheckBox: CheckBox? = null
    var consentOnCheckBox: CheckBox? = null
    var consentOffCheckBox: CheckBox? = null
    var backButton: ImageButton? = null
    /**
     * Passed as the position argument to onPurposeChanged on back; it stays 0 until a toggle path
     * sets it to 1 or 3.
     */
    var selectedIndex = 0

    var partnersCard: LinearLayout? = null
    var policyCard: LinearLayout? = null
    var partnersButton: Button? = null
        var policyButton: Button? = null
    var sdkCard: LinearLayout? = null
    var sdksButton: Button? = null

    /**
     * Holds pickContrastColor of the theme background and fills the detail layout's background.
     */
    var linkColor : String?= null

    var vendorCountText: TextView? = null
    var partnersArrow: ImageView? = null
    var policyArrow: ImageView? = null
    var sdkArrow: ImageView? = null

    /**
     * Zero alpha in the leading byte, so an unfocused card shows no fill.
     */
    val transparentColor = "#00FFFFFF"
    /**
     * Set in populateViews. True selects the two independent checkboxes (consentCheckBox,
     * legIntCheckBox); false selects the on/off pair, where exactly one is checked.
     */
    var iabMode: Boolean = true

    override fun onListRefreshed() {}

    override fun onItemSelected(position: Int) {}

    override fun onPurposeChanged(position: Int, consentGiven: Boolean, legitInterestGiven: Boolean) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Show and key listeners get this fragment so they can call back into it; the dialog
        // itself comes from the base class.
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener(DialogShowListener(this, 27))

        dialog.setOnKeyListener(DialogKeyListener(this, 26))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        k(R.style.OTRightSlideSheetStyle)
        // appContext keeps the host context for later use.
        appContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView: View
        // When the context needs an AppCompat theme, inflation goes through
        // Theme_AppCompat_Light_NoActionBar along with the given inflater; both branches inflate
        // the same layout.
        if (OTInternalUtils.requiresAppCompatTheme(requireContext())) {
            val localInflater = o0_2.h(
                requireContext(),
                R.style.Theme_AppCompat_Light_NoActionBar,
                inflater
            )
            inflatedView =
                localInflater.inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        } else {
            inflatedView = inflater.inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        }
        categoryTitle = inflatedView?.findViewById(R.id.tv_category_title)
        categoryDesc = inflatedView?.findViewById(R.id.tv_category_desc)
        subgroupList = inflatedView?.findViewById(R.id.tv_subgroup_list)
        subgroupListTitle = inflatedView?.findViewById(R.id.subgroup_list_title)
        groupDivider = inflatedView?.findViewById(R.id.ot_grp_dtl_sg_div)
        groupDetailLayout = inflatedView?.findViewById(R.id.tv_grp_detail_lyt)
        consentOnCard = inflatedView?.findViewById(R.id.tv_sg_card_on)
        consentOffCard = inflatedView?.findViewById(R.id.tv_sg_card_off)
        consentOnCheckBox = inflatedView?.findViewById(R.id.tv_consent_on_sg_cb)
        consentOffCheckBox = inflatedView?.findViewById(R.id.tv_consent_off_sg_cb)
        onStatusText = inflatedView?.findViewById(R.id.group_status_on_tv)
        offStatusText = inflatedView?.findViewById(R.id.group_status_off_tv)
        legalDescText = inflatedView?.findViewById(R.id.ot_iab_legal_desc_tv)
        alwaysActiveText = inflatedView?.findViewById(R.id.always_active_status_iab)
        consentCheckBox = inflatedView?.findViewById(R.id.tv_consent_cb)
        legIntCheckBox = inflatedView?.findViewById(R.id.tv_li_cb)
        backButton = inflatedView?.findViewById(R.id.tv_sub_grp_back)
        vendorCountText = inflatedView?.findViewById(R.id.sg_tv_vendor_count)

        // Every view looked up here is later dereferenced with !!, so the layout must contain each
        // id.
        subgroupList!!.setHasFixedSize(true)
        subgroupList!!.layoutManager = LinearLayoutManager(activity)
        // Focus changes on the two cards drive the color swaps in onFocusChange.
        consentOnCard!!.onFocusChangeListener = this
        consentOffCard!!.onFocusChangeListener = this
        backButton!!.setOnKeyListener(this)
        legalDescText!!.setOnKeyListener(this)
        backButton!!.onFocusChangeListener = this
        sdkCard = (inflatedView?.findViewById(R.id.card_list_of_sdks_sg))
        sdksButton = (inflatedView?.findViewById(R.id.list_of_sdks_sg_tv))
        partnersArrow = (inflatedView?.findViewById(R.id.ot_list_of_partners_arrow))
        policyArrow = (inflatedView?.findViewById(R.id.ot_list_of_policy_arrow))
        sdkArrow = (inflatedView?.findViewById(R.id.ot_sdk_list_arrow))

        // Checked changes on the legitimate-interest box go to a separate listener, not to onKey.
        legIntCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(4, this))

        partnersCard = (inflatedView?.findViewById(R.id.card_list_of_partners))
        partnersButton = (inflatedView?.findViewById(R.id.list_of_partners_tv))
        policyCard = (inflatedView?.findViewById(R.id.card_list_of_policy_link))
        policyButton = (inflatedView?.findViewById(R.id.list_of_policy_link_tv))
        partnersButton!!.setOnKeyListener(this)
        partnersButton!!.onFocusChangeListener = this
        policyButton!!.setOnKeyListener(this)
        policyButton!!.onFocusChangeListener = this
        sdksButton!!.setOnKeyListener(this)
        sdksButton!!.onFocusChangeListener = this

        // The two cards get their own key listeners instead of this fragment's onKey.
        consentOnCard!!.setOnKeyListener(TvKeyListener(this, 0))

        consentOffCard!!.setOnKeyListener(TvKeyListener(this, 1))

        backButton!!.setOnClickListener(ButtonClickListener(17, this))

        // populateViews runs only after every view above is bound, since it writes to all of them.
        populateViews()

        val accessibilityManager =
            (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)

        val isAccessibilityEnabled: Boolean = accessibilityManager.isEnabled


        // Headings and delegates are installed only when accessibility is on; the back button's
        // description is read with !!, so a missing description throws here.
        accessibilityManager.takeIf { isAccessibilityEnabled }?.let {

            AccessibilityCompat.setAccessibilityHeading(categoryTitle!!, true)
            AccessibilityCompat.setAccessibilityHeading(subgroupListTitle!!, true)
            backButton!!.contentDescription =
                groupModel?.uiProperty?.backButtonProperty?.description()!!
            AccessibilityCompat.setAccessibilityDelegate(
                consentOnCard!!,
                TvCheckBoxAccessibilityDelegate(this, 0)
            )
            consentOffCard!!.accessibilityDelegate = TvTilesAccessibilityDelegate(this, 0)
            policyButton!!.accessibilityDelegate = TvTilesAccessibilityDelegate(this, 1)
            partnersButton!!.accessibilityDelegate = TvTilesAccessibilityDelegate(this, 2)
            sdksButton!!.accessibilityDelegate = TvTilesAccessibilityDelegate(this, 3)

        }

        return inflatedView
    }

    /**
     * Focus colors come from the theme's button property. The text color falls back to #696969
     * when the theme text color is null or empty.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val c = groupModel?.uiProperty!!
        val buttonTextColor =
            if ((c.textProperty.e?.length ?: 0) > 0) {
                c.textProperty.e as String
            } else {
                "#696969"
            }
        // The names are crossed: the focused text color is passed as the color used for tint and
        // text, and the focused background color as the card fill.
        val buttonFocusColor = c.buttonProperty?.focusedTextColor
        val buttonFocusTextColor = c.buttonProperty?.focusedBackgroundColor
        // Example: the on card gains focus and gets the focused text color with the focused
        // background fill; when it loses focus it returns to the text color on the transparent
        // fill.
        if (v.id == R.id.tv_sg_card_on) {
            if (hasFocus)
                applyOnStateColors(buttonFocusColor!!, buttonFocusTextColor!!)
            else applyOnStateColors(buttonTextColor, transparentColor)
        }
        if (v.id == R.id.tv_sg_card_off) {
            if (hasFocus)
                applyOffStateColors(buttonFocusColor!!, buttonFocusTextColor!!)
            else applyOffStateColors(buttonTextColor, transparentColor)
        }

        if (v.id == R.id.list_of_partners_tv) {
            SdkUtils.styleButtonState(hasFocus, partnersButton, c.buttonProperty)
        }
        if (v.id == R.id.list_of_policy_link_tv) {
            SdkUtils.styleButtonState(hasFocus, policyButton, c.buttonProperty)
        }
        if (v.id == R.id.list_of_sdks_sg_tv) {
            SdkUtils.styleButtonState(hasFocus, sdksButton, c.buttonProperty)
        }
        // The back button's image follows focus, with the same #696969 fallback for the base
        // color.
        if (v.id == R.id.tv_sub_grp_back) {
            SdkUtils.applyImageStyle(
                hasFocus,
                c.buttonProperty,
                backButton!!,
                c.textProperty.e?.takeIf { it.isNotEmpty() } ?: "#696969"
            )
        }
    }

    /**
     * Each action below fires only when SdkUtils.mapKeyEvent returns 21 for the key. Partner,
     * policy and SDK presses return true to consume the event; every other path returns false and
     * lets the key go on.
     */
    override fun onKey(view: View, i: Int, event: KeyEvent): Boolean {
        // In on/off mode a press only writes when its card is not already selected, so repeated
        // presses do not save again. Selecting either side sets selectedIndex to 1.
        if (!iabMode) {
            if (view.id == R.id.tv_sg_card_on && SdkUtils.mapKeyEvent(i, event) == 21) {
                if(!consentOnCheckBox!!.isChecked) {
                    saveConsent(true)
                    consentOnCheckBox!!.isChecked = true
                    consentOffCheckBox!!.isChecked = false
                    selectedIndex = 1

                }
            } else if (view.id == R.id.tv_sg_card_off && SdkUtils.mapKeyEvent(i, event) == 21) {
                if(!consentOffCheckBox!!.isChecked) {
                    saveConsent(false)
                    consentOnCheckBox!!.isChecked = false
                    consentOffCheckBox!!.isChecked = true
                    selectedIndex = 1

                }
            }
            // These delegates are reset and a content-changed event is sent after every key in
            // on/off mode, whichever view got it.
            AccessibilityCompat.setAccessibilityDelegate(
                onStatusText!!,
                TvCheckBoxAccessibilityDelegate(this, 1)
            )
            AccessibilityCompat.setAccessibilityDelegate(
                offStatusText!!,
                TvCheckBoxAccessibilityDelegate(this, 2)
            )
            this.onStatusText!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        } else {
            // In IAB mode the consent box flips and its new value is saved. The
            // legitimate-interest box is only flipped here, with no saveConsent call.
            if (view.id == R.id.tv_sg_card_on && SdkUtils.mapKeyEvent(i, event) == 21) {
                consentCheckBox!!.isChecked = !consentCheckBox!!.isChecked
                saveConsent(consentCheckBox!!.isChecked)
            } else if (view.id == R.id.tv_sg_card_off && SdkUtils.mapKeyEvent(i, event) == 21) {
                legIntCheckBox!!.isChecked = !legIntCheckBox!!.isChecked
            }
        }

        if (view.id == R.id.list_of_partners_tv && SdkUtils.mapKeyEvent(i, event) == 21) {
            showVendorListDialog()
            return true
        }

        if (view.id == R.id.list_of_policy_link_tv && SdkUtils.mapKeyEvent(i, event) == 21) {
            showDetailsDialog()
            return true
        }

        // Pressing on the back button reports and dismisses, then falls through the remaining
        // checks.
        if(view.id == R.id.tv_sub_grp_back && SdkUtils.mapKeyEvent(i, event) == 21) {
            notifyBackPressed()
        }

        // Acting only on ACTION_UP means one press and release of BACK runs notifyBackPressed
        // once, not once for down and again for up.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                notifyBackPressed()
            }
        }

        // Consuming DPAD_DOWN keeps focus on the legal description instead of letting it move
        // down.
        if (view.id == R.id.ot_iab_legal_desc_tv) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                return true
        }

        if (view.id == R.id.list_of_sdks_sg_tv && SdkUtils.mapKeyEvent(i, event) == 21) {
            showSdkListDialog()
            return true
        }

        return false
    }

    /**
     * 0 and 8 are the values of View.VISIBLE and View.GONE. The legitimate interest toggle is only
     * refreshed when the group JSON carries legIntStatus. When iabMode is true, onResume refreshes
     * consentCheckBox and the legitimate interest toggle; otherwise it sets the on/off radio
     * checkboxes, which populateViews hides in IAB mode.
     */
    override fun onResume() {
        super.onResume()
        // The legitimate-interest value is read in both modes but only used in IAB mode.
        val currentLegInt = sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("groupId"))
        val legIntVisibility = if (groupJson!!.has("legIntStatus")) 0 else 8
        if (iabMode) {
            updateToggleState(legIntVisibility, currentLegInt)
        } else {
            // Only a stored value of 1 counts as given; any other value shows the off side.
            if (sdk!!.getPurposeConsentLocal(groupJson!!.optString("groupId")) == 1) {
                consentOnCheckBox!!.isChecked = true
                consentOffCheckBox!!.isChecked = false
            } else {
                // Both of the pair are set here, so exactly one ends up checked.
                consentOnCheckBox!!.isChecked = false
                consentOffCheckBox!!.isChecked = true
            }
        }
    }

    override fun onStart() {
        // The dialog window is docked to the end edge with a fixed width and full height, and
        // slides in from the right.
        super.onStart()
        val dialog = this.dialog
        val window: Window? = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.END
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.OTRightDialogAnimation)
            // The decor background uses pickContrastColor of the theme background, which must be
            // set or !! throws.
            window.decorView.setBackgroundColor(
                Color.parseColor(
                    SdkUtils.pickContrastColor(
                        groupModel?.uiProperty?.backgroundColor!!
                    )
                )
            )
        }
    }


    /**
     * legIntVisibility uses the raw visibility ints; only 0 (VISIBLE) refreshes the
     * legitimate-interest box. Example: with 8 and a stored value of 1, the box keeps its current
     * state.
     */
    fun updateToggleState(legIntVisibility: Int, currentLegInt: Int) {
        when (legIntVisibility) {
            0 -> {
                legIntCheckBox!!.isChecked = currentLegInt == 1
            }
        }
        // With no SDK the call yields null, and the consent box ends unchecked. It is checked only
        // for a stored value of 1.
        val purposeConsent = sdk?.getPurposeConsentLocal(groupJson!!.optString("groupId"))
        consentCheckBox!!.isChecked = purposeConsent != null && purposeConsent == 1
    }

    /**
     * Both states map to the same color, so the tint does not change when the box is checked.
     * Either checkbox on the on card gets it, whichever mode is shown. Color.parseColor throws
     * IllegalArgumentException on a malformed color string.
     */
    fun applyOnStateColors(buttonTextColor: String, buttonFocusColor: String) {

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // Checked
            intArrayOf() // Default (unchecked)
        )

        val colors = intArrayOf(
            Color.parseColor(buttonTextColor),
            Color.parseColor(buttonTextColor),
        )
        val consentOnCheckBoxColorStateList = ColorStateList(states, colors)
        consentCheckBox!!.buttonTintList = consentOnCheckBoxColorStateList
        consentOnCheckBox!!.buttonTintList = consentOnCheckBoxColorStateList
        alwaysActiveText!!.setTextColor(Color.parseColor(buttonTextColor))
        onStatusText!!.setTextColor(Color.parseColor(buttonTextColor))
        consentOnCard!!.setBackgroundColor(Color.parseColor(buttonFocusColor))
        // After the direct setTextColor, the status text color is also applied through
        // ConsentUtils.
        ConsentUtils.setTextColor(onStatusText!!, buttonTextColor)
    }

    /**
     * Writes the category's consent to the SDK by groupId. For a category that is not an IAB
     * purpose, SessionStore also carries the value to its child groups.
     */
    fun saveConsent(isConsentOn: Boolean) {
        val groupId = groupJson!!.optString("groupId")
        OTLogger.log(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
        sdk!!.updatePurposeConsent(groupId, isConsentOn)
        if (!groupJson!!.optBoolean("isIabPurpose")) {
            SessionStore(requireContext()).updateChildConsent(sdk!!, groupId, isConsentOn)
        }
    }

    /**
     * Reports the state stored in the SDK rather than the checkboxes, where 1 counts as true. The
     * listener is taken from listAdapterHolder's delegate adapter, which must be a
     * ChildGroupAdapter, or the cast throws ClassCastException.
     */
    fun notifyBackPressed() {
        val prevConsentState = sdk!!.getPurposeConsentLocal(
            groupJson!!.optString("groupId")
        ) == 1
        val prevLiState = sdk!!.getPurposeLegitInterestLocal(
            groupJson!!.optString("groupId")
        ) == 1
        (listAdapterHolder!!.delegateAdapter as ChildGroupAdapter).listener.onPurposeChanged(
            selectedIndex,
            prevConsentState,
            prevLiState
        )
        // The listener is notified before dismiss() is called, so it sees the final state while
        // this fragment still exists.
        dismiss()
    }

    /**
     * Off-card action. IAB mode flips the legitimate-interest box without saving. On/off mode
     * selects off and saves false, and returns early when off is already checked.
     */
    fun toggleConsentOnKey() {
        if (iabMode) {
            legIntCheckBox?.let {
                it.isChecked = !it.isChecked
            }
        } else {
            consentOffCheckBox?.let {
                if (it.isChecked) return
                saveConsent(false)
                consentOnCheckBox?.isChecked = false
                it.isChecked = true
                selectedIndex = 1
            }
        }
    }

    /**
     * On-card action. IAB mode flips and saves consent. In on/off mode it selects on and saves
     * true, and does nothing if on is already checked.
     */
    fun toggleConsent() {
        if (iabMode) {
            consentCheckBox!!.let {
                it.isChecked = !it.isChecked
                saveConsent(it.isChecked)
                // Example: a selectedIndex of 0 or 1 becomes 1, while 2 or 3 becomes 3.
                selectedIndex = if(selectedIndex>1) 3 else 1
            }
        } else {
            consentOnCheckBox?.let {
                if (it.isChecked) return
                saveConsent(true)
                it.isChecked = true
                consentOffCheckBox?.isChecked = false
                selectedIndex = 1
            }
        }
    }


    /**
     * Mirrors applyOnStateColors for the off card, tinting the legitimate-interest box and the off
     * checkbox of the pair.
     */
    fun applyOffStateColors(buttonTextColor: String, buttonFocusColor: String) {

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // Checked
            intArrayOf() // Default (unchecked)
        )

        val colors = intArrayOf(
            Color.parseColor(buttonTextColor),
            Color.parseColor(buttonTextColor),
        )
        val consentOnCheckBoxColorStateList = ColorStateList(states, colors)
        legIntCheckBox!!.buttonTintList = consentOnCheckBoxColorStateList
        consentOffCheckBox!!.buttonTintList = consentOnCheckBoxColorStateList
        offStatusText!!.setTextColor(Color.parseColor(buttonTextColor))
        consentOffCard!!.setBackgroundColor(Color.parseColor(buttonFocusColor))
        ConsentUtils.setTextColor(offStatusText!!, buttonTextColor)
    }

    /**
     * Builds the whole screen state from groupJson and groupModel in this order: flags and mode,
     * description, link cards, vendor count, colors, consent cards, mode-specific toggles, then
     * the subgroup list. Without groupJson, groupFlags stays null and the later !! reads throw
     * NullPointerException.
     */
    fun populateViews() {

        groupFlags = groupJson?.let {
            CategoryFlagsParser.parse(it)
        }

      // IAB mode is chosen when the model uses consent toggles or carries a non-empty consent
      // label.
      this.iabMode = if (groupModel?.usesConsentToggles == true || groupModel?.categoryProperty?.consentLabel?.isNotEmpty() == true) true
        else false

        ConsentUtils.applyTextStyle(requireContext(), categoryTitle!!, groupJson?.optString("groupName"))
        onStatusText!!.text = groupModel?.categoryProperty?.activeStatusText
        offStatusText!!.text = groupModel?.categoryProperty?.inactiveStatusText
        // Both descriptions start hidden and exactly one is then shown. The legal text is shown
        // for IAB groups with a non-empty descriptionLegal, and groupDescription otherwise.
        legalDescText!!.visibility = View.GONE
        categoryDesc!!.visibility = View.GONE
        if (groupFlags?.isIab!! && !OTInternalUtils.isNullOrEmpty(
                groupJson!!.optString(
                    "descriptionLegal"
                )
            )
        ) {
            legalDescText!!.visibility = View.VISIBLE
            ConsentUtils.applyTextStyle(
                requireContext(),
                legalDescText!!,
                groupJson?.optString("descriptionLegal")
            )

        } else {
            categoryDesc!!.visibility = View.VISIBLE
            ConsentUtils.applyTextStyle(
                requireContext(),
                categoryDesc!!,
                groupJson?.optString("groupDescription")
            )

        }

        partnersButton!!.text =
            this.groupModel?.categoryProperty?.partnersLink?.p?.g
        policyButton!!.text = this.groupModel?.categoryProperty?.policyLink?.p?.g

        // The partners card needs an IAB group with non-empty link text. The policy card needs
        // showPolicyLink with non-empty link text.
        partnersCard!!.visibility = View.GONE
        policyCard!!.visibility = View.GONE
        if (groupFlags?.isIab!! && !this.groupModel?.categoryProperty?.partnersLink?.p?.g.isNullOrEmpty()) {
            partnersCard!!.visibility = View.VISIBLE
        }
        if (groupFlags?.showPolicyLink!! && !this.groupModel?.categoryProperty?.policyLink?.p?.g.isNullOrEmpty()) {
            policyCard!!.visibility = View.VISIBLE
        }
        backButton!!.visibility = View.VISIBLE



        //vendor count
        try {
            // JSONObject.optString returns an empty string for a missing key, so a group without
            // vendorsLinkedInfo hides the count. When the count is shown, its vendor count color
            // is read with !!.
            val vendorsInfo = groupJson?.optString("vendorsLinkedInfo")
            if (!OTInternalUtils.isNullOrEmpty(vendorsInfo)) {
                ConsentUtils.applyTextStyle(requireContext(), vendorCountText!!, vendorsInfo)
                vendorCountText!!.visibility = View.VISIBLE
                vendorCountText!!.setTextColor(Color.parseColor(groupModel?.categoryProperty?.vendorCountProperty?.e!!))
            } else {
                vendorCountText!!.visibility = View.GONE
            }
        } catch (e: JSONException) {
            o0_2.s(
                "json exception on vendor count calculation",
                e.message,
                "TVPCDetail"
            )

        }
        val themeModel = groupModel?.uiProperty!!
        // Text, title, divider and legal colors share the theme text color, with #696969 as the
        // fallback for an empty one.
        linkColor = SdkUtils.pickContrastColor(themeModel.backgroundColor!!)
        val buttonTextColor = themeModel.textProperty.e?.takeIf { it.isNotEmpty() } ?: "#696969"
        categoryDesc!!.setTextColor(Color.parseColor(buttonTextColor))
        categoryTitle!!.setTextColor(Color.parseColor(buttonTextColor))
        groupDetailLayout!!.setBackgroundColor(Color.parseColor(linkColor))
        groupDivider!!.setBackgroundColor(Color.parseColor(buttonTextColor))
        subgroupListTitle!!.setTextColor(Color.parseColor(buttonTextColor))
        legalDescText!!.setTextColor(Color.parseColor(buttonTextColor))

        SdkUtils.styleButtonState(false, partnersButton, themeModel.buttonProperty)
        SdkUtils.styleButtonState(false, policyButton, themeModel.buttonProperty)
        SdkUtils.styleButtonState(false, sdksButton, themeModel.buttonProperty)
        // Both cards start in their unfocused look: text-color tint on the transparent fill.
        applyOnStateColors(buttonTextColor, transparentColor)
        applyOffStateColors(buttonTextColor, transparentColor)

        partnersArrow!!.drawable.setTint(Color.parseColor(buttonTextColor))
        sdkArrow!!.drawable.setTint(Color.parseColor(buttonTextColor))
        policyArrow!!.drawable.setTint(Color.parseColor(buttonTextColor))

        SdkUtils.applyImageStyle(
            false,
            themeModel.buttonProperty,
            backButton!!,
            themeModel.textProperty.e?.takeIf { it.isNotEmpty() } ?: "#696969"
        )
        val gbFlags: CategoryDataModel = groupFlags!!
        val isCustomGroup: Boolean = gbFlags.isCustomGroup
        // Both consent cards start hidden. The on card shows for always-active or custom groups;
        // for IAB groups the off card shows when the group has legitimate interest. Example: a
        // non-custom IAB group with legitimate interest that is not always active shows only the
        // off card.
        consentOnCard!!.visibility = View.GONE
        consentOffCard!!.visibility = View.GONE
        if (gbFlags.isAlwaysActive || isCustomGroup) {
            consentOnCard!!.visibility = View.VISIBLE
        }
        if (gbFlags.isIab) {
            if (isCustomGroup) {
                consentOnCard!!.visibility = View.VISIBLE
            }
            if (gbFlags.hasLegitInterest) {
                consentOffCard!!.visibility = View.VISIBLE
            }
        }

        // Down from the back button goes to the on card when it is shown, or to the category
        // description otherwise.
        if (this.consentOnCard!!.visibility == View.VISIBLE) {
            backButton!!.nextFocusDownId = R.id.tv_sg_card_on
        } else {
            backButton!!.nextFocusDownId = R.id.tv_category_desc
        }

        // This later pass shows the policy card whenever showPolicyLink is set, whatever its text.
        val grpFlags: CategoryDataModel = groupFlags!!
        if (grpFlags.isIab && !this.groupModel?.categoryProperty?.partnersLink?.p?.g.isNullOrEmpty()) {
            partnersCard!!.visibility = View.VISIBLE
        }
        if (grpFlags.showPolicyLink) {
            policyCard!!.visibility = View.VISIBLE
        }
        sdkCard!!.visibility =
            if (grpFlags.showSdkList && grpFlags.hasSdks && grpFlags.hasSdks) View.VISIBLE else View.GONE
        sdksButton!!.text = this.groupModel?.categoryProperty?.sdkListLink?.p?.g

        // An always-active group shows its label when the label is non-empty. Its color falls back
        // to a fixed default int when the theme text color cannot be used. This branch does not
        // touch the toggles.
        if (groupFlags?.isAlwaysActive == true) {
            val alwaysActive = groupModel?.uiProperty!!.alwaysActiveProperty.g
            if (!OTInternalUtils.isNullOrEmpty(alwaysActive)) {
                alwaysActiveText!!.visibility = View.VISIBLE
                alwaysActiveText!!.text = alwaysActive
                alwaysActiveText!!.setTextColor(
                    ColorMath.parseColorOrDefault(
                        -7829368,
                        groupModel?.uiProperty!!.textProperty.e
                    )
                )
            }
        } else if(iabMode==true) {
            consentOnCheckBox!!.visibility = View.GONE
            consentOffCheckBox!!.visibility = View.GONE

            if (grpFlags.isIab) {
                onStatusText!!.text = groupModel?.consentTitle
            } else {
                onStatusText!!.text = groupModel?.categoryProperty?.consentLabel
            }
            offStatusText!!.text = groupModel!!.legitInterestTitle

            val currentLegInt =
                sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("groupId"))
            // The legitimate-interest card and box show only when the flags report legitimate
            // interest and the JSON has legIntStatus; both conditions must hold.
            val legIntVisibility =
                if (grpFlags.hasLegitInterest) if (groupJson!!.has("legIntStatus")) View.VISIBLE else View.GONE else View.GONE
            consentOffCard!!.visibility = legIntVisibility
            legIntCheckBox!!.visibility = legIntVisibility
            consentCheckBox!!.visibility = View.VISIBLE
            updateToggleState(legIntVisibility, currentLegInt)
        }

        subgroupListTitle!!.visibility = View.GONE
        groupDivider!!.visibility = partnersCard!!.visibility
        groupDivider!!.visibility = policyCard!!.visibility


        // The child list is built only when the model's subgroup flags report subgroups.
        // Objects.requireNonNull throws if "children" is absent or not an array. In that case the
        // divider follows the off card's visibility.
        if(!adapterInitialized) {
            if (groupModel != null && groupModel?.subgroupFlags != null && groupModel?.subgroupFlags?.hasSubgroups == true) {
                val jsonArray = groupJson!!.optJSONArray("children")
                Objects.requireNonNull<JSONArray>(jsonArray)
                childAdapter = ChildGroupAdapter(
                    jsonArray,
                    requireContext(),
                    sdk!!,
                    this,
                    groupModel!!
                )
                subgroupList!!.adapter = childAdapter
                subgroupListTitle!!.text = groupModel?.categoryProperty?.subgroupListTitle
                subgroupListTitle!!.visibility = View.VISIBLE
                groupDivider!!.visibility = consentOffCard!!.visibility
            } else {
                groupDivider!!.visibility = View.GONE
            }
        }else{
            groupDivider!!.visibility = View.GONE
        }
    }

    /**
     * The tag check stops a second details dialog from opening while one with the same tag is
     * added. Without groupJson no dialog is built or shown.
     */
    fun showDetailsDialog() {
        childFragmentManager.let { fm ->
            val existing = fm.findFragmentByTag("right_docked_dialog")
            if (existing == null || !existing.isAdded) {
                val detailsDialog = groupJson?.let {
                    IabIllustrationDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putString("TVIllustration", "GroupDetails")
                        }
                        // Refresh only when the fragment already held a group
                        val hadJson = groupObject != null
                        groupObject = it
                        if (hadJson) {
                            updateUi()
                        }
                    }
                }
                detailsDialog?.detailsData = this.groupModel
                detailsDialog?.show(fm, "right_docked_dialog")
            }


        }
    }

    /**
     * No dialog is shown when sdk is null. With no groupJson the purpose list is passed empty.
     */
    fun showSdkListDialog() {
        // The group is passed as the single purpose filter entry for the SDK list.
        val purposes = ArrayList<JSONObject>()
        this.groupJson?.let { purposes.add(it) }

        val sdkListFragment = this.sdk?.let {
            TvSdkListFragment().apply {
                arguments = Bundle().apply {
                    putString("TV_PC_CONTENT", "OT_SDK_LIST")
                }
                purposeList = purposes
                otSdk = it
            }
        }
        // sharedConfig is shared across all TvSdkListFragment instances, so it is set here before
        // show.
        TvSdkListFragment.sharedConfig = groupModel?.uiProperty

        sdkListFragment?.show(childFragmentManager, "OT_SDK_LIST")
    }

    /**
     * The filter is applied whenever the map has an entry, so any non-null groupJson opens the
     * vendor list narrowed to this group.
     */
    fun showVendorListDialog() {
        // The map pairs this group's id with its type, and the IAB vendor list opens narrowed to
        // the vendors of this group.
        val groupData = HashMap<String?, String?>()
        if (groupJson != null && groupJson!!.optString("groupId") != null)
            groupJson?.let {
                if (it.optString("groupId") != null && groupJson!!.optString("type") != null) {
                    groupData[groupJson!!.optString("groupId")] = groupJson!!.optString("type")
                }
            }
        val vendorListFragment = this.sdk?.let {
            VendorListTVFragment().apply {
                arguments = Bundle().apply {
                    putString("TV_PC_CONTENT", "OT_VENDOR_LIST")
                }
                sdk = it
                vendorUtils = it.otVendorUtils
                filterApplied = groupData.isNotEmpty()
                // Copies only non-null id and type pairs into the String-to-Any map that the
                // vendor list reads.
                purposeMap = HashMap<String, Any>().apply { groupData.forEach { (id, type) -> if (id != null && type != null) put(id, type) } }
                vendorMode = "iab"
            }
        }
        vendorListFragment?.show(childFragmentManager, "OT_VENDOR_LIST")
    }

}
