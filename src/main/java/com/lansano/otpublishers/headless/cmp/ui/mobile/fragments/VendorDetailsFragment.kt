package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import bottomsheet.BaseConsentFragment
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.VendorDetailsProperty
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.telvidor.main.R
import helpers.ConsentUtils

/**
 * The mobile vendor details sheet of an IAB vendor ([vendorId] in the SDK's active IAB list): its
 * name, its privacy notice's address ("policyUrl") and its consent switch, with a legitimate
 * interest switch for a vendor that names "legIntPurposes", showing its "consent" and
 * "legIntStatus" (1 on). [VendorToggleListener] hands a change to [sdk], which the preference
 * centre's save stores, and recolours the switch; [VendorToggleClickListener] reports the tap to
 * [eventListener] (UI event 15/16).
 */
class VendorDetailsFragment : BaseConsentFragment() {
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorId: String? = null
    var eventListener: UiEventListener? = null

    /** The vendor details' look (CmpUiPropertyParser), read when the sheet is created. */
    var vendorProperty: VendorDetailsProperty? = null

    /** The switches' thumb colour and their track colour when on / off; an empty one keeps the default. */
    var toggleColor: String? = null
    var consentOnColor: String? = null
    var consentOffColor: String? = null

    lateinit var vdConsentToggle: SwitchCompat
    lateinit var vdLIToggle: SwitchCompat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_vendor_details_fragment, container, false)
        vendorProperty = CmpUiPropertyParser(22, 0, requireContext()).parse().vendorDetailsProperty
        val vendor = vendorId?.let { sdk?.getVendorDetails("iab", it) }
        val name = view.findViewById<TextView>(R.id.VD_vendor_name)
        val policy = view.findViewById<TextView>(R.id.VD_vendors_privacy_notice)
        name.text = vendor?.optString("name").orEmpty()
        policy.text = vendor?.optString("policyUrl").orEmpty()
        ConsentUtils.setTextColor(name, vendorProperty?.textProperty?.e)
        ConsentUtils.setTextColor(policy, vendorProperty?.textProperty?.e)
        vdConsentToggle = view.findViewById(R.id.vd_consent_toggle)
        vdLIToggle = view.findViewById(R.id.vd_li_toggle)
        vdConsentToggle.isChecked = vendor?.optInt("consent") == 1
        vdLIToggle.isChecked = vendor?.optInt("legIntStatus") == 1
        if ((vendor?.optJSONArray("legIntPurposes")?.length() ?: 0) > 0) vdLIToggle.visibility = View.VISIBLE
        vdConsentToggle.setOnCheckedChangeListener(VendorToggleListener(this, 0))
        vdLIToggle.setOnCheckedChangeListener(VendorToggleListener(this, 1))
        vdConsentToggle.setOnClickListener(VendorToggleClickListener(this, 0))
        vdLIToggle.setOnClickListener(VendorToggleClickListener(this, 1))
        return view
    }
}
