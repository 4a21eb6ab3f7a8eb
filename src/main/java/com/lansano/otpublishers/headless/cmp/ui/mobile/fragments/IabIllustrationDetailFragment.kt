/*
 * Shows a group's IAB illustrations as a titled list inside a bottom sheet, styled from stored
 * vendor data. Callers must set sdk, detailsJson and the shared companion pcData before the
 * fragment is created, and onCreate dismisses it when sdk is missing. onCreateView first picks
 * which SharedPreferences to read, either the active profile's or the default CMP store. It parses
 * the vendor-details look only if that store holds vendor data. It then inflates the layout,
 * colours it, fills the title, group name and list from detailsJson, and wires the back arrow to
 * onClick.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConsentTextProperty

import bottomsheet.BaseConsentFragment
import cmp.ConnectionUtils
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.VendorDetailsProperty
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapter
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import com.telvidor.main.R

import androidx.core.view.ViewCompat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import helpers.ConsentUtils
import com.google.android.material.bottomsheet.BottomSheetDialog


class IabIllustrationDetailFragment() : BaseConsentFragment(), View.OnClickListener {

    internal lateinit var iabIllustrationTitle: TextView
    internal lateinit var iabIllustrationGroupName: TextView
    internal lateinit var illustrationDetails: RecyclerView
    internal lateinit var bottomSheetDialog: BottomSheetDialog
    internal lateinit var illustrationDetailBack: ImageView
    /**
     * Captured in onCreateView and passed to the list's layout manager and adapter; the adapter is
     * skipped while this is null.
     */
    private var context: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    internal lateinit var vendorDetailHeader: RelativeLayout
    internal lateinit var vendorDetailContent: RelativeLayout
    internal lateinit var vdLinearLyt: LinearLayout
    private var uiStyle: VendorDetailsProperty? = null
    var otConfig: OTConfiguration? = null
    private var helper: ConsentUtils? = null
    private var descriptionColor: String? = null
    /**
     * Supplies groupName and the iabIllustrations array; when it is null, the group name and list
     * stay as inflated.
     */
    var detailsJson: JSONObject? = null
    /**
     * Assigned together with uiStyle and read only inside uiStyle?.let, so it is always
     * initialized whenever it is read.
     */
    private lateinit var pcUIProperty: PcDataHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(DialogShowListener(this@IabIllustrationDetailFragment, 25))
        }
    }

    companion object {
        /**
         * Shared by every instance through the companion; it supplies the page title and UI
         * properties, and without it neither styling nor the list adapter is applied.
         */
        var pcData: GroupDataModel? = null
    }

    override fun onClick(view: View) {
        // Only the back arrow, which onCreateView wires to this listener, closes the sheet.
        if (view.id == R.id.iab_illustration_detail_back) {
            dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // helper is assigned only in onCreateView, so a configuration change before the view
        // exists does nothing.
        if (helper != null) ConsentUtils.applyConfig(activity, bottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with the sdk, detailsJson and styles set on it, across
        // configuration changes.
        retainInstance = true
        // dismiss does not return early, so the registration below still runs.
        if (sdk == null) {
            dismiss()
        }
        ConsentUtils.registerFragment(this, activity, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        context = super.getContext()
        // The colour mode the kit's other screens parse their look in.
        val themeId = 22
        val safeContext = requireContext()
        // The default CMP store: it is the fallback when no profile applies, and it is the store
        // passed to both profile wrappers.
        val cmpPrefsShare = safeContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        // Pick the active profile's preferences when multi-profile is enabled
        val cmpUser = ConnectionUtils.isCmpEnabled
        var cmpProfilePrefs: SharedPreferences? = null
        var sdkProfilePrefs: SharedPreferences? = null
        var multiProfileEnabled = false
        if (cmpUser && o0_2.x(
                false,
                NamedPreferences(0, safeContext, ".OT_CMP_DEFAULT_USER").i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            // Falls back to an empty id when no active profile id is stored.
            val profileId = cmpPrefsShare.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log(3, "OTCMP", "activeprofileId = $profileId")
            cmpProfilePrefs = ProfilePreferences(
                safeContext,
                cmpPrefsShare,
                profileId, 0
            )
            multiProfileEnabled = true
        } else {
            // Reached when CMP is off or its multi-profile check failed; in the latter case the
            // same CMP store is checked again.
            val otSdkPrefs = if (ConnectionUtils.isCmpEnabled)
                NamedPreferences(0, safeContext, ".OT_CMP_DEFAULT_USER")
            else
                NamedPreferences(0, safeContext, "OTT_DEFAULT_USER")
            if (o0_2.x(false, otSdkPrefs.i(), "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = cmpPrefsShare.getString("OT_ACTIVE_PROFILE_ID", "")
                sdkProfilePrefs = ProfilePreferences(
                    safeContext,
                    cmpPrefsShare,
                    profileId, 1
                )
                multiProfileEnabled = true
            }
        }
        // Example: with CMP off and the multi-profile check passing for OTT_DEFAULT_USER, the
        // profile store built with mode 1 is read; with no check passing, the default CMP store is
        // read.
        val setPreference: SharedPreferences? = if (ConnectionUtils.isCmpEnabled && multiProfileEnabled) {
            cmpProfilePrefs
        } else if (multiProfileEnabled) {
            sdkProfilePrefs
        } else {
            cmpPrefsShare
        }
        // Empty vendor data leaves uiStyle null, which skips all colouring and, later, the
        // illustration list.
        val data = setPreference!!.getString("OT_CMP_VENDOR_DATA", "")
        if (!data.isNullOrEmpty()) {
            // The vendor details' look, as the vendor details sheets parse it from the stored data.
            pcData?.let {
                uiStyle = CmpUiPropertyParser(themeId, 1, safeContext).parse().vendorDetailsProperty
                pcUIProperty = it.uiProperty
            }
        }

        val themeContext = requireContext()
        // Inflates through the AppCompat light, no-action-bar theme only when shouldWrapTheme
        // reports that the current context needs it; otherwise the given inflater is used.
        val defaultThemeWrapper = if (OTInternalUtils.shouldWrapTheme(themeContext))
                o0_2.h(themeContext, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
            else
                inflater

        val vendorDetailView = defaultThemeWrapper.inflate(
            R.layout.ot_iab_illustrations_details_fragment,
            container,
            false
        )

        iabIllustrationTitle = vendorDetailView.findViewById(R.id.iab_illustration_title)
        iabIllustrationGroupName = vendorDetailView.findViewById(R.id.iab_group_name)

        vendorDetailHeader = vendorDetailView.findViewById(R.id.iab_illustration_detail_header)
        vendorDetailContent = vendorDetailView.findViewById(R.id.iab_illustration_detail_RL)
        illustrationDetailBack = vendorDetailView.findViewById(R.id.iab_illustration_detail_back)
        vdLinearLyt = vendorDetailView.findViewById(R.id.iab_illustration_linearLyt)
        illustrationDetails = vendorDetailView.findViewById(R.id.iab_illustration_details_list)
        // Assigning helper marks the view as built for onConfigurationChanged.
        helper = ConsentUtils(10)

        try {
            uiStyle?.let { props ->
                props.textProperty.e?.let { descriptionColor = it }
                // One background colour covers the content, the header and the inner layout, so
                // the sheet reads as one surface.
                props.backgroundColor?.let { bgHex ->
                    val color = Color.parseColor(bgHex)
                    vendorDetailContent.setBackgroundColor(color)
                    vendorDetailHeader.setBackgroundColor(color)
                    vdLinearLyt.setBackgroundColor(color)
                }
                // Gives the back arrow its accessibility description from the shared UI
                // properties.
                pcUIProperty.backButtonProperty.let { provider ->
                    illustrationDetailBack.contentDescription =
                        provider.getDescription()
                }

                // Despite the variable names, the title takes the summary-title colour and the
                // group name takes the summary-description colour.
                val closeStyle = pcUIProperty.summaryTitleProperty
                val iabTitleStyle = pcUIProperty.summaryDescriptionProperty

                applyTextStyle(iabIllustrationTitle, closeStyle)
                applyTextStyle(iabIllustrationGroupName, iabTitleStyle)

            }
        } catch (e: JSONException) {
            o0_2.s(
                "Error while applying styles to Illustration details, err : ", e.message,
                "OneTrust"
            )
        }
        detailsJson?.let {
            var groupName = it.optString("groupName")
            iabIllustrationGroupName.text = groupName
            ViewCompat.setAccessibilityHeading(iabIllustrationGroupName, true)
            // A missing key yields null, which the length check below treats as zero items.
            val jsonArr = if (it.has("iabIllustrations")) it.getJSONArray("iabIllustrations") else null
            // Without a page title, the title view keeps its layout text.
            pcData?.uiProperty?.pageTitle?.let { illTitle ->
                iabIllustrationTitle.text = illTitle
                ViewCompat.setAccessibilityHeading(iabIllustrationTitle, true)
            }
            // The adapter is set only when there is at least one illustration and context, uiStyle
            // and pcData are all non-null; for example, three illustrations with empty stored
            // vendor data leave the list empty, because uiStyle is null.
            if ((jsonArr?.length() ?: 0) > 0) {
                // jsonArr is non-null here because its length was positive; the empty array only
                // satisfies the type.
                val arrToUse = jsonArr ?: JSONArray()
                val ctx = context
                val props = uiStyle
                if (ctx != null && props != null) {
                    pcData?.let{pcData->
                            illustrationDetails.layoutManager = LinearLayoutManager(ctx)
                            val colorSafe = descriptionColor ?: "#000000"
                            illustrationDetails.adapter = IllustrationAdapter(ctx, colorSafe, arrToUse, 1)

                    }
                }
            }
        }

        illustrationDetailBack.setOnClickListener(this)

        return vendorDetailView

    }

    /**
     * Applies the colour of a style. Nothing is applied when the colour is missing or empty.
     */
    private fun applyTextStyle(
        iabIllustrationTitle: TextView?,
        closeStyle: ConsentTextProperty
    ) {
        if (iabIllustrationTitle == null) return
        closeStyle.e?.takeIf { it.isNotEmpty() }?.let { t ->
            // The kit's text properties in the build hold a colour only (no font or size).
            iabIllustrationTitle.setTextColor(Color.parseColor(t));
        }
    }


}
