/*
 * Shows a bottom-sheet consent dialog that lists purposes and lets the user save their choices or
 * close. onCreate gets or reuses the SDK and takes its purposes handler. onCreateView then
 * inflates the layout, binds the views, loads the UCP display data and builds the list adapter
 * from that handler. Save persists consent through the SDK and then dismisses; close, and an
 * action result of type 1, only dismiss. onCreate has to run before onCreateView, because the
 * adapter and text styling depend on the fields it sets.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bottomsheet.BaseConsentFragment

import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.PurposeSelectionListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.UcpDataProperty
import com.lansano.otpublishers.headless.UI.adapter.UcpPurposesAdapter
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.telvidor.main.R

import helpers.ConsentUtils

import app.consent.ui.ButtonClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class UCPurposesFragment : BaseConsentFragment(), View.OnClickListener, PurposeSelectionListener {

    private var context: Context? = null
    lateinit var title: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var uiHelper: ConsentUtils
    lateinit var saveConsentPreferences: Button
    lateinit var closeConsentPref: ImageView
    lateinit var mainInfoText: TextView
    lateinit var mainText: TextView
    var uiProperty: UcpDataProperty? = null
    lateinit var headerDivider: View
    var preferenceConfig: BottomSheetDialog? = null
    lateinit var otPoweredByLogo: TextView
    var otSdk: OTPublishersHeadlessSDK? = null
    var ucpHandler: PurposesDataHandler? = null

    /**
     * Uses the dialog from the superclass unchanged, adding only a show listener that receives
     * this fragment and 21.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ucpBottomSheet = super.onCreateDialog(savedInstanceState)
        ucpBottomSheet.setOnShowListener(DialogShowListener(this, 21))
        return ucpBottomSheet
    }

    private fun dismissPreferences() {
        dismiss()
    }

    /**
     * Requires otSdk to be non-null; it stays null if onCreate had no context, and the save branch
     * would then throw. Consent is saved with a fixed source label before the dialog closes.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.close_cp -> dismissPreferences()

            R.id.btn_save_consent_preferences -> {
                otSdk!!.saveConsent("UC Preference Center - Confirm")
                dismissPreferences()
            }
        }
    }

    /**
     * Only type 1 closes the dialog; any other value is ignored.
     */
    override fun onActionResult(type: Int) {
        if (type == 1) {
            dismissPreferences()
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // uiHelper is set only in onCreate, so this guard skips the configuration step if a change
        // arrives before then.
        if (::uiHelper.isInitialized) {
            ConsentUtils.applyConfig(activity, preferenceConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps otSdk across recreation, so the null check below reuses the
        // existing SDK rather than building a new one.
        retainInstance = true

        // context is assigned here as well as in onCreateView; an existing otSdk keeps the value
        // it already had.
        context = getContext()
        context?.let {
            if (otSdk == null) otSdk = OTPublishersHeadlessSDK(it)
        }
        otSdk?.let {
            // If no SDK could be created, ucpHandler stays null and the list later gets no
            // adapter.
            ucpHandler = it.ucpHandler
        }
        uiHelper = ConsentUtils(10)
        ConsentUtils.registerFragment(this, activity, "OT_UC_PURPOSES")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context = getContext()
        context?.let {
            // Inflates through the themed path only when requiresOtTheme says so; otherwise uses
            // the plain inflater.
            val view: View =
                if (OTInternalUtils.requiresOtTheme(it)) o0_2.h(it, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
                    .inflate(R.layout.fragment_ot_uc_purposes, container, false)
                else inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)

            ConsentUtils.applyDefaults(it,null)
            recyclerView = view.findViewById(R.id.consent_preferences_list)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            title = view.findViewById(R.id.title)
            saveConsentPreferences = view.findViewById(R.id.btn_save_consent_preferences)
            mainText = view.findViewById(R.id.consent_preferences_title)
            mainInfoText = view.findViewById(R.id.consent_preferences_description)
            closeConsentPref = view.findViewById(R.id.close_cp)
            headerDivider = view.findViewById(R.id.header_rv_divider)
            closeConsentPref.setOnClickListener(ButtonClickListener(14, this))
            otPoweredByLogo = view.findViewById(R.id.view_powered_by_logo)

            saveConsentPreferences.setOnClickListener(this)
            closeConsentPref.setOnClickListener(this)

            context?.let {
                uiProperty = CmpUiPropertyParser.loadUcpData(it)

                title.text = uiProperty?.titleText
                title.setTextColor(Color.DKGRAY)

                // Uses a plain let rather than ?.let, so the block also runs when the property is
                // null. The text is VISIBLE only when f equals "true" ignoring case. For example,
                // "TRUE" shows it, while "yes" or a null property hides it.
                uiProperty?.mainTextProperty.let { property ->
                    mainText.visibility = if (property != null && true.toString().equals(property.f, true)) {
                        View.VISIBLE
                    } else View.GONE
                    mainText.setTextColor(Color.DKGRAY)
                    if (::uiHelper.isInitialized) {
                        // Called even when g is null, because property may be null here.
                        ConsentUtils.applyTextStyle(it, mainText, property?.g)
                    }
                }
                uiProperty?.mainInfoTextProperty.let { property ->
                    mainInfoText.visibility = if (property != null && true.toString().equals(property.f, true)) {
                        View.VISIBLE
                    } else View.GONE
                    mainInfoText.setTextColor(Color.DKGRAY)
                    if (::uiHelper.isInitialized) {
                        ConsentUtils.applyTextStyle(it, mainInfoText, property?.g)
                    }
                }

                // A null uiProperty or null showPoweredBy counts as false, which hides the logo.
                otPoweredByLogo.visibility =
                    if (uiProperty?.showPoweredBy == true) View.VISIBLE
                    else View.GONE
                otPoweredByLogo.text = requireContext().getString(R.string.ot_powered_by_one_trust)

                // The divider is hidden only for a non-null, empty filter list. A null list leaves
                // the divider as the layout defines it.
                if (uiProperty?.filterList?.isEmpty() == true) headerDivider.visibility = View.GONE

                // The adapter is null when there is no handler, which leaves the list empty
                // without failing.
                val purposesAdapter = ucpHandler?.let { handler ->
                    UcpPurposesAdapter(it, uiProperty, this,handler)
                }
                recyclerView.adapter = purposesAdapter
                // Colours and label are fixed here, so they override anything that uiProperty
                // supplies for this button.
                saveConsentPreferences.background.setTint(resources.getColor(R.color.colorPrimaryOT))
                saveConsentPreferences.setTextColor(resources.getColor(R.color.whiteOT))
                saveConsentPreferences.text = "Save My Choices"
            }
            return view
        }
        // Reached only when getContext() is null. The layout is inflated without binding, so the
        // lateinit view fields stay unset.
        return inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
    }
}
