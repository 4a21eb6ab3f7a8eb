/*
 * Shows a dialog that slides in from the right on TV, lists the stored consent purpose groups as
 * filter choices, and lets the user clear them, apply them to the vendor list, or go back.
 * onCreateView inflates and styles the layout from the companion properties, then
 * populateAdapFilter picks the active preference store, reads the stored groups and binds them
 * through PurposeFilterAdapter. onStart places and sizes the dialog window, and onViewCreated adds
 * accessibility support. Key and focus callbacks on the clear, apply and back views drive their
 * styling and actions. selectedFilters is the shared state: the clear key empties it, and the
 * apply key hands it to filterCallback.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import accessibility.TvFocusUtils
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorMath
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.UI.adapter.PurposeFilterAdapter
import com.telvidor.main.R
import cmp.ConnectionUtils
import helpers.ConsentUtils
import org.json.JSONArray
import org.json.JSONObject
import text.BooleanParser
import bottomsheet.BaseConsentFragment
import app.jalrinia.SdkUtils
import viewutils.ViewAccessibility
import java.util.HashMap
import androidx.appcompat.view.ContextThemeWrapper

internal class TvVendorListFilterFragment : BaseConsentFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    lateinit var filterList: RecyclerView
    lateinit var filterTitle: TextView
    /**
     * Null until populateAdapFilter runs; onKey uses safe calls, so a clear key before binding
     * does not reach the adapter.
     */
    var filterAdapter: PurposeFilterAdapter? = null
    /**
     * Receives the selected filters on apply; when null, apply still dismisses the dialog.
     */
    var filterCallback: VendorListTVFragment? = null
    /**
     * Nullable even though it starts as an empty map; onCreateView replaces a null value with an
     * empty map before it is passed to the adapter.
     */
    var selectedFilters: HashMap<String, Any>? = HashMap()
    private var activity: FragmentActivity? = null
    lateinit var btnClear: Button
    lateinit var btnApply: Button
    lateinit var backIcon : ImageButton

    /**
     * Attaches a show listener and a key listener to the dialog the base class creates, both bound
     * to this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(DialogShowListener(this@TvVendorListFilterFragment, 2))
            setOnKeyListener(DialogKeyListener(this@TvVendorListFilterFragment, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here so onCreateView, onKey and onViewCreated can use it; when it is null,
        // onCreateView returns the bare layout without binding views or data.
        activity = getActivity()
        applyTheme(R.style.OTRightSlideSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = activity
        if (activity == null) {
            return inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        }
        // When requiresAppCompatTheme returns true, inflation goes through an inflater cloned into
        // an AppCompat Light NoActionBar theme, so AppCompat widgets in the layout can resolve
        // their theme attributes.
        var inflater1 = if(com.lansano.otpublishers.headless.Internal.OTInternalUtils.requiresAppCompatTheme(activity)) {
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar))
                .inflate(R.layout.ot_tv_purpose_filter, container, false)
        } else {
            inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        }

        filterTitle = inflater1.findViewById(R.id.ot_tv_filter_title)
        filterList = inflater1.findViewById(R.id.ot_tv_filter_list)
        btnClear = inflater1.findViewById(R.id.ot_tv_filter_clear)
        btnApply = inflater1.findViewById(R.id.ot_tv_filter_apply)
        val titleBackGround =
            inflater1.findViewById<LinearLayout>(R.id.ot_tv_filter_layout)
        // A missing background color falls back to Color.BLACK through colorOrDefault.
        val pcBackgroundColor = filterProperty?.backgroundColor
        titleBackGround.setBackgroundColor(
            ColorMath.colorOrDefault(
                Color.BLACK,
                pcBackgroundColor
            )
        )
        // Focus starts on the title, so D-pad navigation begins at the top of the sheet.
        filterTitle.requestFocus()
        backIcon = inflater1.findViewById(R.id.tv_vl_filter_back)

        // All three controls share this fragment as key and focus listener; onKey and
        // onFocusChange tell them apart by view id.
        btnApply.setOnKeyListener(this)
        btnClear.setOnKeyListener(this)
        btnApply.onFocusChangeListener = this
        btnClear.onFocusChangeListener = this
        backIcon.setOnKeyListener(this)
        backIcon.onFocusChangeListener = this

        // The same summary title color is used for the title text and for the back icon style.
        var fontColor = filterProperty?.summaryTitleProperty?.e


        // Both buttons are first drawn in their unfocused style; onFocusChange restyles them as
        // focus moves.
        filterProperty?.confirmMyChoiceProperty?.let {
            SdkUtils.styleButtonState(false,btnApply,it)
            SdkUtils.styleButtonState(false,btnClear,it)
        }

        filterTitle.setTextColor(ColorMath.colorOrDefault(Color.TRANSPARENT, fontColor))

        filterProperty?.confirmMyChoiceProperty?.let {
            SdkUtils.applyImageStyle(false,it,backIcon, fontColor)
        }

        // Exceptions here, for example a JSONException from malformed stored JSON in
        // populateAdapFilter, are logged, and the view is still returned without a bound list.
        try {
            btnClear.text = filterProperty?.clearFiltersText
            btnApply.text = vendorListProperty?.filterApplyText
            filterTitle.text = vendorListProperty?.filterTitle

            if (selectedFilters == null) {
                selectedFilters = HashMap()
            }

            populateAdapFilter(
                activity,
                selectedFilters
            )

        } catch (e: Exception) {
            com.google.android.gms.internal.measurement.o0_2.s("error while populating VL fields", e.message, "TVVendorListFilter")
        }

        return inflater1
    }

    /**
     * Chooses the preference source, reads the stored groups and binds them. With CMP enabled and
     * the CMP default user's multi-profile flag "true", ProfilePreferences is built with last
     * argument 0. With CMP disabled and the OTT_DEFAULT_USER flag "true", it is built with 1.
     * Otherwise the default CMP user file is read.
     */
    private fun populateAdapFilter(context: Context, clearedFilterState: HashMap<String, Any>?) {
        val `object` = JSONObject()
        val groupLiStatus = JSONObject()
        // Mode 0 is Context.MODE_PRIVATE.
        var sharedPreferences: SharedPreferences? = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            0
        )
        var cmpProfilePreferences: SharedPreferences? = null
        var ottProfilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        // The flag is stored as a string, and "false" is the default when it is absent.
        if (ConnectionUtils.isCmpEnabled && BooleanParser.isTrue(
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER").i()
                    .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
            )
        ) {
            // An empty string is used as the profile id when none is stored.
            val profileId = sharedPreferences!!.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
            cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                context,
                sharedPreferences,
                profileId,
                0
            )
            isMultiProfile = true
        } else {
            // Reached when CMP is disabled or its multi-profile flag is off; the flag is then read
            // from OTT_DEFAULT_USER or from the CMP default user file, depending on CMP state.
            val defaultUserPreferences = if (!ConnectionUtils.isCmpEnabled) {
                NamedPreferences(0, context, "OTT_DEFAULT_USER")
            } else {
                NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER")
            }
            if (BooleanParser.isTrue(
                    defaultUserPreferences.i().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                )
            ) {
                val profileId = sharedPreferences!!.getString("OT_ACTIVE_PROFILE_ID", "")
                ottProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    context,
                    sharedPreferences,
                    profileId,
                    1
                )
                isMultiProfile = true
            }
        }
        // With multiple profiles, the active profile's preferences replace the default ones
        if (ConnectionUtils.isCmpEnabled && isMultiProfile) {
            sharedPreferences = cmpProfilePreferences
        } else if (isMultiProfile) {
            sharedPreferences = ottProfilePreferences
        }
        val statusMap = sharedPreferences!!.getString("OT_CMP_CONSENT_STATUS_MAP", null)
        // The multi-profile branches can leave sharedPreferences as the profile preferences
        // ProfilePreferences returns, so this dereference assumes that call returned non-null
        // whenever isMultiProfile is true.
        val liStatusMap = sharedPreferences!!.getString("OT_CMP_LI_STATUS_MAP", null)
        // A non-empty map is parsed as a JSONObject; malformed content throws JSONException, which
        // ends population and is logged by onCreateView's catch.
        if (!statusMap.isNullOrEmpty()) {
            JSONObject(statusMap)
        }
        if (!liStatusMap.isNullOrEmpty()) {
            JSONObject(liStatusMap)
        }
        // A missing or empty OT_CMP_PC_GROUPS value leaves an empty array, so the adapter shows no
        // rows.
        var groups = JSONArray()
        val storedGroups = sharedPreferences.getString("OT_CMP_PC_GROUPS", "")
        if (!storedGroups.isNullOrEmpty()) {
            groups = JSONArray(storedGroups)
        }
        val vendors = ConsentUtils.extractGroups(groups)
        // The summary title color also serves as the adapter's color, with "#000000" when it is
        // absent.
        val backGroundColor = filterProperty?.summaryTitleProperty?.e ?: "#000000"
        // A null filter state is replaced by an empty map, so the adapter never receives null.
        filterAdapter = PurposeFilterAdapter(
            vendors,
            backGroundColor,
            clearedFilterState ?: HashMap(),
            this,
            filterProperty
        )

        filterList.layoutManager = LinearLayoutManager(context)
        filterList.adapter = filterAdapter
    }
    /**
     * Anchors the window to the end edge, gives it full height and a fixed width from dimens, and
     * sets the right-side animation, so the dialog appears as a side sheet.
     */
    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = dialog
        dialog?.let {
            val window = it.window
            window?.let {
                val layoutParams = it.attributes
                layoutParams.gravity = Gravity.END
                layoutParams.width = resources
                    .getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = layoutParams
                it.setWindowAnimations(R.style.OTRightDialogAnimation)

                val color = vendorListProperty?.backgroundColor
                // The background is changed only when a color string is present; Color.parseColor
                // throws IllegalArgumentException if pickContrastColor returns an unparsable
                // string.
                if (!color.isNullOrEmpty()) {
                    val contrastColor = SdkUtils.pickContrastColor(color)
                    it.decorView.setBackgroundColor(Color.parseColor(contrastColor))
                }
            }
        }
    }

    /**
     * Switches each control between focused and unfocused styles from confirmMyChoiceProperty.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val buttonProperty = filterProperty?.confirmMyChoiceProperty
          if(v.id == R.id.ot_tv_filter_clear){
              SdkUtils.styleButtonState(hasFocus,btnClear,buttonProperty)
          }

          if(v.id == R.id.ot_tv_filter_apply){
              SdkUtils.styleButtonState(hasFocus,btnApply,buttonProperty)
          }

        // The back icon uses the same summary title color as onCreateView, so its style matches
        // the title in both focus states.
        if (v.id == R.id.tv_vl_filter_back) {
            val color = filterProperty?.summaryTitleProperty?.e
             buttonProperty?.let { SdkUtils.applyImageStyle(hasFocus, it, backIcon, color) }
        }

        }

    // 21 is the action code reported by SdkUtils.mapKeyEvent for a handled key press
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Clear resets the adapter's selection, redraws every row and empties selectedFilters, but
        // keeps the dialog open; the cleared message is announced only when the activity and the
        // text are both non-null.
        if(v.id == R.id.ot_tv_filter_clear && SdkUtils.mapKeyEvent(keyCode, event) == 21){
            filterAdapter?.selectedPurposes = HashMap()
            filterAdapter?.notifyDataSetChanged()
            selectedFilters = HashMap()
            activity?.let { filterProperty?.filtersClearedText?.let { it1 -> TvFocusUtils.announceMessage(it, it1) } }
            return true
        }
        // Apply passes the current selectedFilters to the callback before dismissing; a null map
        // skips the callback, but the dialog still closes.
        if(v.id == R.id.ot_tv_filter_apply && SdkUtils.mapKeyEvent(keyCode, event) == 21){
            selectedFilters?.let {
                filterCallback?.onPurposesUpdated(
                    it
                )
            }
            dismiss()
            return true
        }
        // Back dismisses without calling filterCallback, so filter changes made in the dialog are
        // not passed to the vendor list.
        if (v.id == R.id.tv_vl_filter_back && SdkUtils.mapKeyEvent(
                keyCode,
                event
            ) == 21
        ) {
            dismiss()
            return true
        }
        // Returning false leaves other keys, such as D-pad moves, to default handling.
        return false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // Heading, delegates and content description are set only when an accessibility manager is
        // found.
        if(activity != null && TvFocusUtils.findAccessibilityManager(activity) != null) {
            ViewAccessibility.setHeading(filterTitle, true)

            btnApply.accessibilityDelegate = TvFilterAccessibilityDelegate2(this, 0)
            btnClear.accessibilityDelegate = TvFilterAccessibilityDelegate2(this, 1)

            backIcon.contentDescription = filterProperty?.backButtonProperty?.getDescription()
            backIcon.accessibilityDelegate = TvFilterAccessibilityDelegate2(this, 2)
            // When a screen reader is active, the title and filter description are announced
            // together as one message on opening.
            if(TvFocusUtils.isScreenReaderActive(activity)){
                TvFocusUtils.announceText(activity, "${filterTitle.text}. ${filterProperty?.filterDescription}" )
            }
        }

        // Attached whether or not accessibility is available, so it runs on every layout change of
        // the list.
        filterList.addOnLayoutChangeListener(
            com.lansano.otpublishers.headless.UI.TVUI.fragments.FilterListFocusListener(3, this)
        )
    }

    /**
     * Static, shared by all instances and kept for the process lifetime; they must be set before
     * the dialog is shown, because every label, color and style above is read from them.
     */
    companion object {
        var vendorListProperty: PcUiProperty? = null
        var filterProperty: PcDataHolder? = null
    }
}
