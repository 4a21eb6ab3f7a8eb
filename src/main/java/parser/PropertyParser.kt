/*
 * Turns the consent SDK's stored preference-centre JSON into a GroupDataModel, and separately
 * exposes its vendor-list section. Both public methods read the same key from the same private
 * SharedPreferences file. Both stop early, with defaults or null, when the data is missing, empty
 * or not JSON. parseCmpData copies each value through three helpers: text for label blocks, button
 * for button styles and icon for visibility and description. The string helper turns missing and
 * empty values into null.
 */
package parser

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConsentTextProperty
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.IconProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the preference centre's data that the consent backend stored (OT_CMP_PC_DATA,
 * {"pcUIData": {"backgroundColor", "pageTitle", "pageDescription", "showPartnersLink",
 * "summary": {"title"/"description": {"text", "textColor"}}, "groupList": {"backgroundColor"},
 * "vendorListLink": {"text", "textColor"}, "filterColors": {"textColor", "backgroundColor"},
 * "filterLabel", "filterDescription", "selectedText", "titleDescription", "clearFiltersText",
 * "filtersClearedText", "qrCodeContentDescription", "qrCodeText",
 * "buttons": {"confirmMyChoice"/"acceptAll"/"rejectAll": button, "close": {"showAsLink",
 * "continueButton": button, "closeIcon": icon}, "back": icon}}}, a button {"text", "show",
 * "textColor", "backgroundColor", "borderColor", "focusedTextColor", "focusedBackgroundColor",
 * "focusedBorderColor", "activeFilterColor"}, an icon {"show", "description"}; a group's detail sheet:
 * "alwaysActive": text, "groupDetails": {"usesConsentToggles", "consentLabel", "activeText",
 * "inactiveText", "consentTitle", "legitInterestTitle", "subgroupListTitle", "showSubgroups",
 * "partnersLink"/"policyLink"/"sdkListLink"/"vendorCount": text}). What is missing
 * keeps its default; data that is no JSON gives the defaults.
 */
object PropertyParser {
    /**
     * Java callers reach this as PropertyParser.parseCmpData(context) without INSTANCE. It always
     * returns a model, filled as far as the stored data allows.
     */
    @JvmStatic
    fun parseCmpData(context: Context): GroupDataModel {
        // Created first so every early return hands back the unfilled defaults.
        val model = GroupDataModel()
        val raw = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_PC_DATA", null)
        // Nothing stored (null or empty string) leaves every default.
        if (raw.isNullOrEmpty()) return model
        val data = try {
            // A valid object without pcUIData also returns the defaults; text that is not a JSON
            // object throws and is logged below.
            JSONObject(raw).optJSONObject("pcUIData") ?: return model
        } catch (e: JSONException) {
            OTLogger.error("OTCMP", "PC data is no JSON: $e")
            return model
        }
        // optBoolean gives false when the key is missing or not a boolean.
        model.showPartnersLink = data.optBoolean("showPartnersLink")
        val ui = model.uiProperty
        // Goes through string(), so "backgroundColor": "" stores null rather than an empty colour.
        ui.backgroundColor = data.string("backgroundColor")
        ui.pageTitle = data.string("pageTitle")
        ui.pageDescription = data.string("pageDescription")
        val summary = data.optJSONObject("summary")
        // Runs even when summary or its title is missing: text() then writes null text and colour
        // and the string "false" into f.
        text(summary?.optJSONObject("title"), ui.summaryTitleProperty)
        text(summary?.optJSONObject("description"), ui.summaryDescriptionProperty)
        // A missing groupList makes the safe call yield null, which is assigned over the existing
        // value.
        ui.groupListProperty.backgroundColor = data.optJSONObject("groupList")?.string("backgroundColor")
        text(data.optJSONObject("vendorListLink"), ui.vendorListLinkProperty.p)
        ui.filterColors.textColor = data.optJSONObject("filterColors")?.string("textColor")
        ui.filterColors.backgroundColor = data.optJSONObject("filterColors")?.string("backgroundColor")
        ui.filterLabel = data.string("filterLabel")
        ui.filterDescription = data.string("filterDescription")
        ui.selectedText = data.string("selectedText")
        ui.titleDescription = data.string("titleDescription")
        ui.clearFiltersText = data.string("clearFiltersText")
        ui.filtersClearedText = data.string("filtersClearedText")
        ui.qrCodeContentDescription = data.string("qrCodeContentDescription")
        ui.qrCodeText = data.string("qrCodeText")
        // A missing buttons object becomes an empty one, so the lookups below yield null and leave
        // those buttons untouched.
        val buttons = data.optJSONObject("buttons") ?: JSONObject()
        button(buttons.optJSONObject("confirmMyChoice"), ui.confirmMyChoiceProperty)
        button(buttons.optJSONObject("acceptAll"), ui.acceptAllButtonProperty)
        button(buttons.optJSONObject("rejectAll"), ui.rejectAllButtonProperty)
        val close = buttons.optJSONObject("close")
        // Without a close block, showAsLink is false.
        ui.closeButtonProperty.showAsLink = close?.optBoolean("showAsLink") ?: false
        // button() and icon() return on null, so absent blocks keep their defaults, unlike text().
        button(close?.optJSONObject("continueButton"), ui.closeButtonProperty.continueButtonProperty)
        icon(close?.optJSONObject("closeIcon"), ui.closeButtonProperty.closeIconProperty)
        icon(buttons.optJSONObject("back"), ui.backButtonProperty)
        text(data.optJSONObject("alwaysActive"), ui.alwaysActiveProperty)
        // As with buttons, missing groupDetails gives false flags and null strings below.
        val details = data.optJSONObject("groupDetails") ?: JSONObject()
        model.usesConsentToggles = details.optBoolean("usesConsentToggles")
        model.consentTitle = details.string("consentTitle")
        model.legitInterestTitle = details.string("legitInterestTitle")
        // showSubgroups drives hasSubgroups; it is false when absent.
        model.subgroupFlags.hasSubgroups = details.optBoolean("showSubgroups")
        val category = model.categoryProperty
        category.consentLabel = details.string("consentLabel")
        category.activeStatusText = details.string("activeText")
        category.inactiveStatusText = details.string("inactiveText")
        category.subgroupListTitle = details.string("subgroupListTitle")
        text(details.optJSONObject("partnersLink"), category.partnersLink.p)
        text(details.optJSONObject("policyLink"), category.policyLink.p)
        text(details.optJSONObject("sdkListLink"), category.sdkListLink.p)
        text(details.optJSONObject("vendorCount"), category.vendorCountProperty)
        return model
    }

    /**
     * The vendor list's part of the same data ("pcUIData": {"vendorListUIData": {...}}), or null
     * when the data holds none.
     */
    @JvmStatic
    fun getVendorProperty(context: Context): JSONObject? {
        // Same file and key as parseCmpData, so both read one stored document.
        val raw = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_PC_DATA", null)
        if (raw.isNullOrEmpty()) return null
        return try {
            // Null when pcUIData or vendorListUIData is absent.
            JSONObject(raw).optJSONObject("pcUIData")?.optJSONObject("vendorListUIData")
        } catch (e: JSONException) {
            // Malformed data gives null here without logging, unlike parseCmpData.
            null
        }
    }

    /**
     * optString returns "" for a missing key; takeIf maps that, and an explicit empty value, to
     * null.
     */
    private fun JSONObject.string(key: String): String? = optString(key).takeIf { it.isNotEmpty() }

    /**
     * Always writes all three fields: a null block clears text and colour and sets f to "false", a
     * present one sets it to "true".
     */
    private fun text(json: JSONObject?, into: ConsentTextProperty) {
        into.g = json?.string("text")
        into.e = json?.string("textColor")
        into.f = (json != null).toString()
    }

    /**
     * A null block leaves the button as it was. Otherwise every field is overwritten, with null
     * for absent strings.
     */
    private fun button(json: JSONObject?, into: ButtonProperties) {
        if (json == null) return
        into.text = json.string("text")
        // A block without "show" counts as shown.
        into.show = json.optBoolean("show", true)
        into.textColor = json.string("textColor")
        into.backgroundColor = json.string("backgroundColor")
        into.borderColor = json.string("borderColor")
        into.focusedTextColor = json.string("focusedTextColor")
        into.focusedBackgroundColor = json.string("focusedBackgroundColor")
        into.focusedBorderColor = json.string("focusedBorderColor")
        into.activeFilterColor = json.string("activeFilterColor")
    }

    private fun icon(json: JSONObject?, into: IconProperty) {
        if (json == null) return
        // "show" defaults to true, so only an explicit false hides the icon (GONE, taking no
        // space).
        into.visibility = if (json.optBoolean("show", true)) View.VISIBLE else View.GONE
        into.contentDescription = json.string("description")
    }
}
