/*
 * Shows one vendor's details on a TV screen: its name, a privacy-notice button and a consent card
 * with a checkbox, reading vendor data from vendorJson and styling from a parsed property holder
 * plus the shared static uiProperties. onCreate caches the context, onCreateView binds views,
 * fills text and colours and sets the checkbox from consentStatus, and onViewCreated adds
 * accessibility delegates. D-pad keys go through onKey, where one mapped code toggles consent or
 * opens a QR sheet for the policy URL and others are forwarded to navigationListener. Focus
 * changes swap the card and button between normal and focused colours. vendorJson has to be
 * assigned before the view is created for the name and consent state to show.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.VendorDetailsProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceItemData
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorQrCodeFragment
import com.google.android.gms.internal.measurement.o0_2
import bottomsheet.BaseConsentFragment
import app.jalrinia.SdkUtils
import accessibility.TvFocusUtils
import com.telvidor.main.R
import org.json.JSONObject
import androidx.fragment.app.Fragment

class VendorDetailsTvFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {
    private var context: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    lateinit var tvVendorName : TextView
    lateinit var tvPolicyUrl : Button
    lateinit var consentCheckbox : CheckBox
    var vendorJson: JSONObject? = null
    lateinit var nestedScrollView: ScrollView
    // Set only while the user toggles the checkbox, cleared before the initial state is applied
    var consentFocusPending: Boolean= true

    private var vendorUiProperty : VendorDetailsProperty? = null
    var vendorDetails: PreferenceItemData? = null
    var navigationListener: VendorListTVFragment? = null
    var eventHandler: UiEventListener? = null
    private var parsedBgColor: String? = null
    lateinit var vendorDetailLyt: RelativeLayout
    lateinit var consentCard : LinearLayout
    lateinit var consentToggleLabel: TextView
    /**
     * Collects the views bound in onCreateView so their left and right focus targets can be
     * rewritten together when accessibility is on.
     */
    private val focusableViews = mutableListOf<View>()
    /**
     * Gives focus to the consent card when visible, otherwise to the policy button when its text
     * is non-empty; if neither holds, focus stays where it is.
     */
    fun requestInitialFocus() {
        if (consentCard.visibility == View.VISIBLE) consentCard.requestFocus()
        else if (!OTInternalUtils.isNullOrEmpty(tvPolicyUrl.text.toString())) tvPolicyUrl.requestFocus()
    }
    /**
     * Both state rows get the same tint, so the checkbox colour does not change between checked
     * and unchecked. Null or empty colours are skipped, while a malformed colour string makes
     * Color.parseColor throw. Called with normal colours at setup and on blur, and with
     * confirmMyChoiceProperty colours when the card gains focus.
     */
    fun applyColors(textColor: String?, bgColor: String?) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        if (!textColor.isNullOrEmpty()) {
            val buttonTintColor = intArrayOf(Color.parseColor(textColor), Color.parseColor(textColor))
            BaseConsentFragment.setButtonTint(states, buttonTintColor, consentCheckbox)
            consentToggleLabel.setTextColor(Color.parseColor(textColor))
        }
        if (!bgColor.isNullOrEmpty()) {
            consentCard.setBackgroundColor(Color.parseColor(bgColor))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached here because onCreateView chooses between full binding and a bare inflate by
        // whether this is null.
        context = getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View? = null
        // Without a cached context the ?: run branch below inflates the layout without binding
        // views or filling any data.
        context?.let {ctx->
            view = if (OTInternalUtils.needsThemeWrapper(ctx)) {
                // When needsThemeWrapper is true the layout is inflated through the result of
                // o0_2.h with an AppCompat light theme instead of the given inflater.
                val contextThemeWrapper =
                    o0_2.h(ctx, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
                contextThemeWrapper.inflate(R.layout.ot_vendor_details_tv_fragment, container, false)
            } else {
                inflater.inflate(R.layout.ot_vendor_details_tv_fragment, container, false)
            }

            vendorDetails = CmpUiPropertyParser(22, 1, ctx).parse()
            vendorUiProperty = vendorDetails?.vendorDetailsProperty

            tvVendorName = view!!.findViewById(R.id.vendor_name_tv)
            focusableViews.add(tvVendorName)
            tvPolicyUrl = view!!.findViewById(R.id.vendors_privacy_notice_tv)
            focusableViews.add(tvPolicyUrl)
            vendorDetailLyt = view!!.findViewById(R.id.vd_linearLyt_tv)
            focusableViews.add(vendorDetailLyt)
            consentCard = view!!.findViewById(R.id.tv_vd_card_consent)
            focusableViews.add(consentCard)
            consentToggleLabel = view!!.findViewById(R.id.vd_consent_label_tv)
            focusableViews.add(consentToggleLabel)
            consentCheckbox = view!!.findViewById(R.id.tv_vd_consent_cb)
            focusableViews.add(consentCheckbox)
            nestedScrollView = view!!.findViewById(R.id.bg_main)
            focusableViews.add(nestedScrollView)
            // With accessibility on, every collected view sends right focus to the confirm button
            // id and left focus to the redirector id, so horizontal D-pad moves go to those
            // targets.
            if(context?.let { TvFocusUtils.isAccessibilityEnabled(it) } == true) {
                focusableViews.forEach{ it.nextFocusRightId = R.id.tv_btn_vl_confirm }
                focusableViews.forEach{ it.nextFocusLeftId = R.id.vl_focus_redirector }
            }
            // Writes the new state into vendorJson as 1 or 0 only while consentFocusPending is
            // true, so the programmatic set during setup does not write back.
            consentCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                if (consentFocusPending) vendorJson?.put("consentStatus", if (isChecked) 1 else 0)
            }

            consentCard.setOnKeyListener(this)
            consentCard.onFocusChangeListener = this
            tvPolicyUrl.setOnKeyListener(this)
            tvPolicyUrl.onFocusChangeListener = this
            view!!.findViewById<View>(R.id.ot_vendors_privacy_li_notice_tv_layout).visibility = View.GONE
            view!!.findViewById<View>(R.id.tv_vd_card_li).visibility = View.GONE
            view!!.findViewById<View>(R.id.vd_purpose_rv).visibility = View.GONE
            view!!.findViewById<View>(R.id.cookie_duration_RL).visibility = View.GONE
            // Down from the policy button and up from the consent card point at themselves, so
            // focus stays on those views in that direction.
            tvPolicyUrl.nextFocusDownId = R.id.vendors_privacy_notice_tv
            consentCard.nextFocusUpId = R.id.tv_vd_card_consent
            nestedScrollView.isSmoothScrollingEnabled = true

            tvVendorName.text = vendorJson?.optString("name")
            tvPolicyUrl.text = vendorDetails?.vendorName
            consentToggleLabel.text = vendorUiProperty?.nameProperty?.g

            consentCard.visibility = View.VISIBLE
            // Cleared before the checkbox is set so the change listener leaves vendorJson
            // untouched during setup.
            consentFocusPending = false
            // optInt yields 0 for a missing key and the safe call yields null when vendorJson is
            // null; e.g. consentStatus 1 checks the box, while 0, absent or null leaves it
            // unchecked.
            val consentStatus = vendorJson?.optInt("consentStatus")
            consentCheckbox.isChecked = consentStatus == 1
            // The raw background colours the details layout, while the contrast colour picked from
            // it is kept as the consent card's unfocused background.
            vendorUiProperty?.backgroundColor?.let{
                parsedBgColor = SdkUtils.pickContrastColor(it)
                vendorDetailLyt.setBackgroundColor(Color.parseColor(it))
            }

            // Text colours, card colours and the policy button's unfocused style are applied only
            // when the shared summary text colour is present; parsedBgColor can still be null, and
            // then the card background is left as is.
            val textColor = uiProperties?.summaryDescriptionProperty?.e
            if(!textColor.isNullOrEmpty()) {
                tvVendorName.setTextColor(Color.parseColor(textColor))
                tvPolicyUrl.setTextColor(Color.parseColor(textColor))
                applyColors(textColor, parsedBgColor)
                SdkUtils.styleButtonState(false, tvPolicyUrl, uiProperties?.confirmMyChoiceProperty)
            }

            // The details layout is hidden when vendorJson is null, carries the IS_EMPTY_OBJECT
            // key, or has no keys at all.
            if ( vendorJson == null || vendorJson!!.has("IS_EMPTY_OBJECT")
                || vendorJson != null && vendorJson!!.length() == 0
            ) {
                OTLogger.log(3, "TV", "vendorDetails is empty")
                view!!.findViewById<View>(R.id.vd_linearLyt_tv).visibility = View.GONE
            }
        } ?: run { view = inflater.inflate(R.layout.ot_vendor_details_tv_fragment, container, false) }
        return view
    }
    /**
     * The else pairs with the inner hasFocus check: the consent card takes confirmMyChoiceProperty
     * colours while focused and returns to the summary text colour and contrast background on
     * blur; the policy button is restyled through styleButtonState with the focus flag.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val focusedProperty = uiProperties?.confirmMyChoiceProperty
        if (view.id == R.id.tv_vd_card_consent) if (hasFocus) applyColors(focusedProperty?.textColor, focusedProperty?.backgroundColor)
        else applyColors(uiProperties?.summaryDescriptionProperty?.e,parsedBgColor)
        if (view.id == R.id.vendors_privacy_notice_tv) SdkUtils.styleButtonState(hasFocus, tvPolicyUrl, focusedProperty)
    }
    /**
     * Keys are first mapped by SdkUtils.mapKeyEvent. Mapped code 21 on the consent card sets
     * consentFocusPending and flips the checkbox, so the listener records the new status, then
     * falls through to the checks below; on the policy button it opens the QR sheet and consumes
     * the key.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val key = SdkUtils.mapKeyEvent(keyCode, event)
        if (view.id == R.id.tv_vd_card_consent) if (key == 21) {
            consentFocusPending = true
            consentCheckbox.isChecked = !consentCheckbox.isChecked
        }
        if (view.id == R.id.vendors_privacy_notice_tv) if (key == 21) {
                val url = vendorJson?.optString("policyUrl")
                val vendorName = vendorDetails?.vendorName
                // The sheet receives the vendor's policyUrl as the QR value, the vendor name, and
                // the shared uiProperties through its static field, and is shown as a child
                // fragment tagged QRCode.
                val bottomSheetFragment = VendorQrCodeFragment()
                bottomSheetFragment.arguments = Bundle().apply { putString("OTTVQrCode", "QRCode") }
                bottomSheetFragment.qrCodeValue = url
                bottomSheetFragment.vendorName = vendorName
                VendorQrCodeFragment.uiProperties = uiProperties
                bottomSheetFragment.show(childFragmentManager, "QRCode")
                return true
            }

        // Back is acted on at key-up, and both it and mapped code 24 send 24 to
        // navigationListener, while mapped code 22 sends 22; each returns true, and any other key
        // returns false so default handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            navigationListener?.onItemEvent(24)
            return true
        }
        if (SdkUtils.mapKeyEvent(keyCode, event) == 24) {
            navigationListener?.onItemEvent(24)
            return true
        }
        else if (SdkUtils.mapKeyEvent(keyCode, event) == 22) {
            navigationListener?.onItemEvent(22)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before the delegates are installed when the system accessibility manager is off;
        // with a null context the steps below still run.
        context?.let {
            val accessibilityManager = it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (!accessibilityManager.isEnabled) { return }
        }
            // labelFor ties the label to the checkbox for screen readers; each delegate gets this
            // fragment and a variant value, 0 for the policy button and 1 for the consent card.
            consentToggleLabel.labelFor = consentCheckbox.id
            tvPolicyUrl.accessibilityDelegate = ConsentAccessibilityDelegate(this, 0)
            consentCard.accessibilityDelegate = ConsentAccessibilityDelegate(this, 1)
    }

    /**
     * Shared across instances: onCreateView, onFocusChange and the QR sheet all read styling from
     * this one holder, so assigning it affects every instance.
     */
    companion object {
        @JvmField
        var uiProperties: PcDataHolder? = PcDataHolder()
    }
}
