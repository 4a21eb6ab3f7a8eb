package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConsentTextProperty
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.DataModels.PurposeOption
import com.lansano.otpublishers.headless.UI.DataModels.PurposeTopic
import com.lansano.otpublishers.headless.UI.DataModels.UcPurpose
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UcpDataProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PreferenceItemData
import org.json.JSONObject
import parser.PropertyParser

/**
 * Parses the consent data the kit stores into the properties its screens show; an instance
 * parses the TV vendor list's and vendor details' look for a colour mode and a kind of screen.
 */
class CmpUiPropertyParser(private val colorMode: Int, private val kind: Int, private val context: Context) {

    /**
     * The TV vendor list's look: [vendorListData] is the preference centre's "vendorListUIData"
     * ({"general": {"backgroundColor", "pageHeaderTitle", "iabVendorsTitle", "googleVendorsTitle",
     * "filterVendorListTitle", "filterApplyText", "showFilterIcon", "searchBar":
     * {"searchNoResultsFoundText"}}}); a "vendorListUIData" in [vendorData] replaces it. The filter
     * icon and title are set for TV only.
     */
    fun parse(vendorListData: JSONObject, vendorData: JSONObject, isMobile: Boolean): PcUiProperty {
        val property = PcUiProperty()
        val ui = vendorData.optJSONObject("vendorListUIData") ?: vendorListData
        val general = ui.optJSONObject("general") ?: return property
        property.backgroundColor = general.optString("backgroundColor").takeIf { it.isNotEmpty() }
        property.titleStart = general.optString("pageHeaderTitle")
        property.tabLabel = general.optString("iabVendorsTitle")
        property.titleEnd = general.optString("googleVendorsTitle")
        property.searchBar.label = general.optJSONObject("searchBar")?.optString("searchNoResultsFoundText")
        property.filterApplyText = general.optString("filterApplyText")
        if (!isMobile) {
            property.filterTitle = general.optString("filterVendorListTitle")
            property.logo.visibility = if (general.optBoolean("showFilterIcon")) View.VISIBLE else View.GONE
        }
        return property
    }

    /**
     * The vendor details' look, from the stored preference centre's "vendorListUIData":
     * {"general": {"backgroundColor"}, "vendorDetailsUIData": {"description": {"textColor"},
     * "consentToggleText", "link": {"text"}}}; without data, the defaults.
     */
    fun parse(): PreferenceItemData {
        val item = PreferenceItemData()
        val ui = PropertyParser.getVendorProperty(context) ?: return item
        val details = ui.optJSONObject("vendorDetailsUIData") ?: JSONObject()
        val property = item.vendorDetailsProperty
        property.backgroundColor = ui.optJSONObject("general")?.optString("backgroundColor")?.takeIf { it.isNotEmpty() }
        property.textProperty.e = details.optJSONObject("description")?.optString("textColor")?.takeIf { it.isNotEmpty() }
        property.nameProperty.g = details.optString("consentToggleText")
        item.vendorName = details.optJSONObject("link")?.optString("text")
        return item
    }

    companion object {
        const val PREFERENCES = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
        const val UCP_DATA = "OT_CMP_UCP_DATA"

        /**
         * The universal-consent purposes ("ucPurposesData" of the stored UCP data): page header,
         * summary title and description, and each purpose with its topics and their options. No data,
         * or data without "ucPurposesData", gives an empty property; data that is no JSON throws.
         */
        @JvmStatic
        fun loadUcpData(context: Context): UcpDataProperty {
            val property = UcpDataProperty()
            val raw = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(UCP_DATA, "")
            if (raw.isNullOrEmpty()) return property
            val ucp = JSONObject(raw).optJSONObject("ucPurposesData") ?: return property
            ucp.optJSONObject("general")?.let {
                property.titleText = it.optString("pageHeader")
                property.showPoweredBy = it.optBoolean("showOTLogo")
            }
            val summary = ucp.optJSONObject("summary")
            property.mainTextProperty = textProperty(summary?.optJSONObject("title"))
            property.mainInfoTextProperty = textProperty(summary?.optJSONObject("description"))
            val purposes = ArrayList<UcPurpose>()
            val purposesJson = ucp.optJSONArray("purposes")
            for (i in 0 until (purposesJson?.length() ?: 0)) {
                val purpose = purposesJson!!.getJSONObject(i)
                val purposeId = purpose.optString("id")
                val topics = ArrayList<PurposeTopic>()
                val topicsJson = purpose.optJSONArray("customPreferences")
                for (j in 0 until (topicsJson?.length() ?: 0)) {
                    val topic = topicsJson!!.getJSONObject(j)
                    val options = ArrayList<PurposeOption>()
                    val optionsJson = topic.optJSONArray("options")
                    for (k in 0 until (optionsJson?.length() ?: 0)) {
                        val option = optionsJson!!.getJSONObject(k)
                        options.add(
                            PurposeOption(
                                option.optString("id"), option.optString("label"), purposeId, topic.optString("id"),
                                option.optInt("consentStatus").toString()
                            )
                        )
                    }
                    topics.add(PurposeTopic(topic.optString("id"), topic.optString("name"), topic.optString("displayAs"), options))
                }
                purposes.add(
                    UcPurpose(purposeId, purpose.optString("label"), purpose.optString("description"), purpose.optInt("consentStatus"), topics)
                )
            }
            property.filterList = purposes
            OTLogger.c(3, "OTCMP", "UCP purposes: ${purposes.size}")
            return property
        }

        /** A text shows ("true") when its object is present and not empty. */
        private fun textProperty(json: JSONObject?): ConsentTextProperty = ConsentTextProperty(2).apply {
            val shows = json != null && json.length() > 0
            f = shows.toString()
            if (shows) {
                g = json!!.optString("text")
                e = json.optString("textColor")
            }
        }
    }
}
