package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceItemData
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONObject

/**
 * The TV vendor list's detail pane for an IAB vendor: its name and its privacy policy's address
 * ("policyUrl"), in the preference centre's colours ([uiProperty], set by the vendor list), and its
 * consent switch (with a legitimate interest switch for a vendor that names "legIntPurposes"),
 * showing the vendor's "consent" and "legIntStatus" (1 on); [VendorConsentCheckListener] hands a
 * change to [sdk], which the preference centre's confirm saves. A screen reader toggles the switches
 * through [TvConsentAccessibilityDelegate].
 */
class TvVendorConsentFragment : Fragment() {
    var vendorListFragment: VendorListTVFragment? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorDetails: JSONObject? = null
    var eventListener: UiEventListener? = null

    /** The vendor and the UI event listener under the names the switches' listener reads. */
    val vendorObject: JSONObject? get() = vendorDetails
    val uiEventListener: UiEventListener? get() = eventListener

    /** Whether a change of the consent / legitimate interest switch is also sent as a UI event. */
    var consentEventEnabled: Boolean = true
    var legIntEventEnabled: Boolean = true

    lateinit var consentCheckbox: CompoundButton
    lateinit var legIntCheckbox: CompoundButton

    /**
     * The switches' cards and the vendor's privacy and legitimate interest claim links ("urls"),
     * under the names [TvFragmentResumeObserver] reads.
     */
    val consentCard: View get() = consentCheckbox
    val legIntCard: View get() = legIntCheckbox
    lateinit var tvPolicyUrl: TextView
    lateinit var tvPolicyLiUrl: TextView

    /** The labels of the vendor's links, where the vendor details' data names them. */
    var preferenceItemData: PreferenceItemData? = null

    val fragmentContext: Context? get() = context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ot_pc_group_detail_tv, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<TextView>(R.id.ot_tv_group_detail_name)
        val policy = view.findViewById<TextView>(R.id.ot_tv_group_detail_desc)
        name.text = vendorDetails?.optString("name").orEmpty()
        policy.text = vendorDetails?.optString("policyUrl").orEmpty()
        tvPolicyUrl = policy
        tvPolicyLiUrl = view.findViewById<TextView>(R.id.ot_tv_vendor_li_link).apply {
            text = vendorDetails?.optJSONObject("urls")?.optString("legIntClaim").orEmpty()
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            accessibilityDelegate = TvConsentAccessibilityDelegate(this@TvVendorConsentFragment, 1)
        }
        ConsentUtils.setTextColor(name, uiProperty?.summaryTitleProperty?.e)
        ConsentUtils.setTextColor(policy, uiProperty?.summaryDescriptionProperty?.e)
        val vendor = vendorDetails ?: JSONObject()
        consentCheckbox = view.findViewById<SwitchCompat>(R.id.ot_tv_group_detail_consent).apply {
            isChecked = vendor.optInt("consent") == 1
            setOnCheckedChangeListener(VendorConsentCheckListener(this@TvVendorConsentFragment, 0))
            accessibilityDelegate = TvConsentAccessibilityDelegate(this@TvVendorConsentFragment, 2)
        }
        legIntCheckbox = view.findViewById<SwitchCompat>(R.id.ot_tv_group_detail_li).apply {
            visibility = if ((vendor.optJSONArray("legIntPurposes")?.length() ?: 0) > 0) View.VISIBLE else View.GONE
            isChecked = vendor.optInt("legIntStatus") == 1
            setOnCheckedChangeListener(VendorConsentCheckListener(this@TvVendorConsentFragment, 1))
            accessibilityDelegate = TvConsentAccessibilityDelegate(this@TvVendorConsentFragment, 3)
        }
        view.isFocusable = true
    }

    /** Shows [url] (one of the vendor's links, labelled [text]) as a QR code: the TV has no browser to open it in. */
    fun openLink(url: String?, text: String?) {
        if (url.isNullOrEmpty()) return
        VendorQrCodeFragment().apply {
            arguments = Bundle().apply { putString("OTTVQrCode", "QRCode") }
            qrCodeValue = url
            vendorName = vendorDetails?.optString("name")
        }.show(childFragmentManager, "QRCode")
    }

    /** The pane resumed: it takes the focus back. */
    fun handleResume() = handleBackNavigation()

    /** Before one of its views takes the focus, the pane itself gives it up. */
    fun prepareFocus() {
        view?.clearFocus()
    }

    /** Takes the focus over from the vendor list's buttons. */
    fun handleBackNavigation() {
        view?.requestFocus()
    }

    companion object {
        @JvmStatic
        var uiProperty: PcDataHolder? = null
    }
}
