/*
 * Builds the banner view in one pass of onCreateView. bannerData reads and parses the stored JSON,
 * and the title and description are filled from its summary. bindButton then wires the four
 * buttons, and finally one of them is given the focus. actionsListener is looked up only when a
 * button is clicked, so it can be set after the view exists; while it is null, clicks do nothing.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.telvidor.main.R
import org.json.JSONException
import org.json.JSONObject

/**
 * The TV container's banner (startScreen 0): the stored banner data's title, description and
 * buttons (OT_CMP_BANNER_DATA, {"bannerUIData": {"summary": {"title"/"description": {"text"}},
 * "buttons": {"acceptAll"/"rejectAll"/"showPreferences"/"vendorList": {"text"}}}}). A button the
 * data leaves out is hidden. The buttons go to [actionsListener], the container, as
 * [TvButtonsAccessibilityDelegate] sends them: accept all 11, reject all 12, the preference centre
 * through submitConsent(true), the vendor list 15. Argument OT_TV_FOCUSED_BTN names the button to
 * focus, in that order.
 */
class TvBannerFragment : Fragment() {
    var actionsListener: TvConsentFragment? = null
    var oTConfiguration: OTConfiguration? = null
    /**
     * Assigned in onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_banner_tvfragment, container, false)
        progressBar = view.findViewById(R.id.banner_progress_bar)
        val data = bannerData(requireContext())
        val summary = data.optJSONObject("summary")
        // optString gives "" for a missing key, and orEmpty covers a missing summary or title
        // object.
        view.findViewById<TextView>(R.id.banner_title_tv).text = summary?.optJSONObject("title")?.optString("text").orEmpty()
        view.findViewById<TextView>(R.id.banner_desc_tv).text = summary?.optJSONObject("description")?.optString("text").orEmpty()
        // The empty fallback makes every optJSONObject below return null, so with no button data
        // all four buttons are hidden.
        val buttons = data.optJSONObject("buttons") ?: JSONObject()
        // The position in this list is the OT_TV_FOCUSED_BTN index: 0 accept, 1 reject, 2
        // preferences, 3 vendor list.
        val views = listOf(
            bindButton(view, R.id.btn_accept_tv, buttons.optJSONObject("acceptAll")) { it.handleButtonAction(11) },
            bindButton(view, R.id.btn_reject_tv, buttons.optJSONObject("rejectAll")) { it.handleButtonAction(12) },
            bindButton(view, R.id.btn_manage_pref_tv, buttons.optJSONObject("showPreferences")) { it.submitConsent(true) },
            bindButton(view, R.id.btn_vendor_list_tv, buttons.optJSONObject("vendorList")) { it.handleButtonAction(15) },
        )
        // With no argument, getInt returns 0 and the accept button is focused. An index such as 4
        // gives null from getOrNull, and no focus is requested. A button hidden as GONE cannot
        // take the focus.
        views.getOrNull(arguments?.getInt("OT_TV_FOCUSED_BTN") ?: 0)?.requestFocus()
        return view
    }

    private fun bindButton(root: View, id: Int, button: JSONObject?, action: (TvConsentFragment) -> Unit): Button {
        val view = root.findViewById<Button>(id)
        if (button == null) {
            view.visibility = View.GONE
        } else {
            // An empty "text" keeps the label from the layout.
            button.optString("text").takeIf { it.isNotEmpty() }?.let { view.text = it }
            // The listener is read at click time, not at bind time.
            view.setOnClickListener { actionsListener?.let(action) }
        }
        return view
    }

    private fun bannerData(context: Context): JSONObject {
        val raw = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_BANNER_DATA", null)
        // Null, and any value of at most one character, count as no banner data.
        if (raw == null || raw.length <= 1) return JSONObject()
        return try {
            // JSON without "bannerUIData" also gives an empty object, and so does a parse error
            // once it is logged.
            JSONObject(raw).optJSONObject("bannerUIData") ?: JSONObject()
        } catch (e: JSONException) {
            OTLogger.error("OTBannerTVFragment", "banner data is no JSON: $e")
            JSONObject()
        }
    }
}
