package helpers

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import bottomsheet.BaseConsentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.telvidor.main.R
import org.json.JSONArray
import org.json.JSONObject

/** The consent screens' common setup: the sheet's theme and height and their texts. */
class ConsentUtils(val kind: Int) {
    /** Hands [event] to the host's listener; without one the event is dropped and an error logged. */
    fun dispatchEvent(event: ConsentEvent, listener: UiEventListener?) {
        if (listener != null) {
            listener.onUiEvent(event)
            return
        }
        OTLogger.c(
            6,
            "OneTrust",
            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
        )
    }

    companion object {
        /** Opens the screen's sheet to the full height of the activity's window. */
        @JvmStatic
        fun applyConfig(activity: FragmentActivity?, dialog: BottomSheetDialog?) {
            val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            val height = activity?.window?.decorView?.height?.takeIf { it > 0 }
                ?: activity?.resources?.displayMetrics?.heightPixels ?: return
            sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** Whether a screen's sheet can be fitted to its activity: one is attached ([tag], the screen's, is logged otherwise). */
        @JvmStatic
        fun shouldAdjustDialog(activity: FragmentActivity?, tag: String): Boolean {
            if (activity == null) OTLogger.c(6, "OneTrust", "$tag: no activity")
            return activity != null
        }

        /** Opens the screen's sheet to the activity's full height ([applyConfig]). */
        @JvmStatic
        fun adjustDialog(activity: FragmentActivity, dialog: BottomSheetDialog) = applyConfig(activity, dialog)

        /** Whether the consent data of a UI type is stored ("OT_PC": the preference centre's OT_CMP_PC_DATA). */
        @JvmStatic
        fun isUiTypeAvailable(context: Context?, uiType: String): Boolean {
            if (context == null || uiType != "OT_PC") return false
            return !context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
            ).getString("OT_CMP_PC_DATA", null).isNullOrEmpty()
        }

        /** A host without an AppCompat theme gets the sheet in the kit's own. */
        @JvmStatic
        fun registerFragment(fragment: BaseConsentFragment, activity: FragmentActivity?, tag: String) {
            if (activity != null && OTInternalUtils.requiresAppCompatTheme(activity)) {
                fragment.k(R.style.Theme_Design_Light_BottomSheetDialog)
            }
            OTLogger.c(3, "OneTrust", "$tag created")
        }

        /** The host's UI configuration (fonts) where one is given; the kit runs on its defaults. */
        @JvmStatic
        fun applyDefaults(context: Context, configuration: Any?) {
            if (configuration != null) OTLogger.c(3, "OneTrust", "UI configuration of ${context.packageName}: $configuration")
        }

        /** Colours [textView] with a colour of the consent data ("#RRGGBB"); an empty one keeps its colour. */
        @JvmStatic
        fun setTextColor(textView: TextView, color: String?) {
            if (!color.isNullOrEmpty()) textView.setTextColor(android.graphics.Color.parseColor(color))
        }

        /** Shows a text of the consent data, which may hold HTML; an empty one hides the view. */
        @JvmStatic
        fun applyTextStyle(context: Context, textView: TextView, text: String?) {
            textView.text = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
            if (text.isNullOrEmpty()) textView.visibility = View.GONE
        }

        /** Tints a consent switch: its thumb in [thumbColor], its track in [trackColor]; an empty colour keeps the default. */
        @JvmStatic
        fun setToggleColors(context: Context, toggle: SwitchCompat, thumbColor: String?, trackColor: String?) {
            if (!thumbColor.isNullOrEmpty()) {
                toggle.thumbDrawable?.setTint(android.graphics.Color.parseColor(thumbColor))
            }
            if (!trackColor.isNullOrEmpty()) {
                toggle.trackDrawable?.setTint(android.graphics.Color.parseColor(trackColor))
            }
        }

        /** [dispatchEvent] for the screens that name it statically. */
        @JvmStatic
        fun sendConsentEvent(event: ConsentEvent, listener: UiEventListener?) = ConsentUtils(0).dispatchEvent(event, listener)

        /** The purpose groups of the stored OT_CMP_PC_GROUPS array, in its order. */
        @JvmStatic
        fun extractGroups(groups: JSONArray): List<JSONObject> =
            (0 until groups.length()).mapNotNull { groups.optJSONObject(it) }
    }
}
