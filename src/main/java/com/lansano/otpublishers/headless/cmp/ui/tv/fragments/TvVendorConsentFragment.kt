package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONObject

/**
 * The TV vendor list's detail pane for an IAB vendor: its name and its privacy policy's address
 * ("policyUrl"), in the preference centre's colours ([uiProperty], set by the vendor list).
 */
class TvVendorConsentFragment : Fragment() {
    var vendorListFragment: VendorListTVFragment? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorDetails: JSONObject? = null
    var eventListener: UiEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ot_pc_group_detail_tv, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<TextView>(R.id.ot_tv_group_detail_name)
        val policy = view.findViewById<TextView>(R.id.ot_tv_group_detail_desc)
        name.text = vendorDetails?.optString("name").orEmpty()
        policy.text = vendorDetails?.optString("policyUrl").orEmpty()
        ConsentUtils.setTextColor(name, uiProperty?.summaryTitleProperty?.e)
        ConsentUtils.setTextColor(policy, uiProperty?.summaryDescriptionProperty?.e)
        view.findViewById<View>(R.id.ot_tv_group_detail_consent).visibility = View.GONE
        view.isFocusable = true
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
