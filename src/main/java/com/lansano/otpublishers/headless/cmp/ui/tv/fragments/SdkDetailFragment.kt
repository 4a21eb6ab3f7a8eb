/*
 * Builds the TV detail pane for one SDK from the preference centre's parsed data, the companion's
 * colour properties and the SDK object's local SDK consent. onCreateView reads usesConsentToggles
 * once to choose a layout: either a single check box on the on card or the on/off pair across both
 * cards. Every choice is written back through updateConsent. The companion fields are read only in
 * onCreateView, so the list must set them before the pane's view is created. Each card records
 * itself when it gains focus, which lets restoreLastFocus send the focus back to it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import colors.ColorMath
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.telvidor.main.R
import helpers.ConsentUtils
import parser.PropertyParser
import org.json.JSONObject

/**
 * The TV SDK list's detail pane for one SDK ([sdkDetail]: {"SdkId", "Name", "Description"}): its
 * consent as the on/off pair, or as one check box where the preference centre's group details use
 * consent toggles ([singleCheckMode]); a choice goes to the SDK's local SDK consent.
 */
class SdkDetailFragment : Fragment() {
    var listener: TvSdkListFragment? = null
    var sdkDetail: JSONObject? = null
    var eventListener: UiEventListener? = null
    var otSdk: OTPublishersHeadlessSDK? = null

    var singleCheckMode = false
    lateinit var consentCheckBox: CheckBox
    lateinit var onCheckBox: CheckBox
    lateinit var offCheckBox: CheckBox
    lateinit var onCard: LinearLayout
    lateinit var offCard: LinearLayout
    /**
     * Stays null until a card gains focus; restoreLastFocus then falls back to the on card.
     */
    private var lastFocused: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_sdk_detail_tv, container, false)
        // Parsed again each time the view is created, so the mode follows the current data.
        val model = PropertyParser.parseCmpData(requireContext())
        singleCheckMode = model.usesConsentToggles
        val name = view.findViewById<TextView>(R.id.tv_sdk_detail_name)
        val description = view.findViewById<TextView>(R.id.tv_sdk_detail_desc)
        val statusOn = view.findViewById<TextView>(R.id.tv_sdk_status_on)
        val statusOff = view.findViewById<TextView>(R.id.tv_sdk_status_off)
        consentCheckBox = view.findViewById(R.id.tv_sdk_consent_cb)
        onCheckBox = view.findViewById(R.id.tv_sdk_consent_on_cb)
        offCheckBox = view.findViewById(R.id.tv_sdk_consent_off_cb)
        onCard = view.findViewById(R.id.tv_sdk_card_on)
        offCard = view.findViewById(R.id.tv_sdk_card_off)

        name.text = sdkDetail?.optString("Name")
        description.text = sdkDetail?.optString("Description")
        val textColor = pcData?.summaryTitleProperty?.e
        ConsentUtils.setTextColor(name, textColor)
        ConsentUtils.setTextColor(description, pcData?.summaryDescriptionProperty?.e)
        view.setBackgroundColor(ColorMath.parseOrDefault(Color.BLACK, vendorListProperty?.backgroundColor))

        // Only a stored value of 1 counts as consented; any other value shows the SDK as off.
        val consented = otSdk?.getSDKConsentLocal(sdkDetail?.optString("SdkId").orEmpty()) == 1
        // In single mode, the on card carries the consent label and the off card is hidden. A
        // click flips the check box and then saves its new state, so an unchecked box becomes
        // checked and updateConsent(true) runs.
        if (singleCheckMode) {
            statusOn.text = model.categoryProperty.consentLabel
            onCheckBox.visibility = View.GONE
            consentCheckBox.visibility = View.VISIBLE
            consentCheckBox.isChecked = consented
            offCard.visibility = View.GONE
            onCard.setOnClickListener {
                consentCheckBox.isChecked = !consentCheckBox.isChecked
                updateConsent(consentCheckBox.isChecked)
            }
        } else {
            // In pair mode, the on and off boxes always show opposite states.
            statusOn.text = model.categoryProperty.activeStatusText
            statusOff.text = model.categoryProperty.inactiveStatusText
            onCheckBox.isChecked = consented
            offCheckBox.isChecked = !consented
            onCard.setOnClickListener { choose(true) }
            offCard.setOnClickListener { choose(false) }
        }
        // Only gaining focus is recorded, so lastFocused still names the last card after the focus
        // leaves the pane.
        onCard.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocused = v }
        offCard.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocused = v }
        // The second argument tells the two cards apart: 0 for the on card, 1 for the off card.
        onCard.accessibilityDelegate = CheckBoxAccessibilityDelegate(this, 0)
        offCard.accessibilityDelegate = CheckBoxAccessibilityDelegate(this, 1)
        return view
    }

    private fun choose(consented: Boolean) {
        // The choice is saved before the boxes are ticked, so the stored state leads and the boxes
        // follow it.
        updateConsent(consented)
        onCheckBox.isChecked = consented
        offCheckBox.isChecked = !consented
    }

    fun updateConsent(consented: Boolean) {
        // Nothing is written when otSdk is null; the pane's boxes still change.
        otSdk?.updateSDKConsentStatus(sdkDetail?.optString("SdkId").orEmpty(), consented)
    }

    /** Moves the focus from the list's buttons into the pane. */
    fun focusSdkDetail() {
        // The on card is the only card shown in both modes, so it is always a valid place to move
        // the focus to.
        onCard.requestFocus()
    }

    /** Gives the focus back to the card that last held it in the pane. */
    fun restoreLastFocus() {
        (lastFocused ?: onCard).requestFocus()
    }

    /** Set by the SDK list before it shows a pane. */
    companion object {
        /**
         * Static fields, so every pane shares them and they keep their values until the list
         * replaces them.
         */
        @JvmField
        var pcData: PcDataHolder? = null

        /**
         * Supplies only the pane's background colour; black is the default handed to
         * parseOrDefault.
         */
        @JvmField
        var vendorListProperty: PcUiProperty? = null
    }
}
