package com.lansano.otpublishers.headless.cmp

import android.content.Context
import androidx.recyclerview.widget.b_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.DataModels.PurposeOption
import com.lansano.otpublishers.headless.UI.DataModels.PurposeTopic
import com.lansano.otpublishers.headless.UI.DataModels.UcPurpose
import com.lansano.otpublishers.headless.UI.UIProperty.UcpDataProperty
import org.json.JSONObject

/** Parses the consent data the kit stores into the properties its screens show. */
object CmpUiPropertyParser {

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
    private fun textProperty(json: JSONObject?): b_2 = b_2(2).apply {
        val shows = json != null && json.length() > 0
        f = shows.toString()
        if (shows) {
            g = json!!.optString("text")
            e = json.optString("textColor")
        }
    }
}
