/*
 * Shows one IAB group's illustrations in a TV side sheet docked to the end edge. A caller sets
 * detailsData and groupObject and then shows the fragment; onCreateDialog attaches
 * DialogShowListener type 3 and a DialogKeyListener, onCreateView binds the views and runs
 * updateUi, and onStart sizes and places the window. updateUi styles the title, description and
 * back button from detailsData.uiProperty, and when groupObject holds a non-empty
 * "iabIllustrations" array it fills the list through setIllustrationAdapter. Styling is skipped
 * while detailsData is null, and onFocusChange restyles the back button as its focus changes.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import colors.ColorMath
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.OTInternalUtils as InternalUtils
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapterListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.telvidor.main.R
import helpers.ConsentUtils
import app.consent.ui.ButtonClickListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import bottomsheet.BaseConsentFragment
import app.jalrinia.SdkUtils

class IabIllustrationDetailsFragment : BaseConsentFragment(), IllustrationAdapterListener, View.OnFocusChangeListener {
    lateinit var tvCategoryName: TextView
    lateinit var tvCategoryDesc: TextView
    lateinit var subGrpList: androidx.recyclerview.widget.RecyclerView
    lateinit var grpDetailLyt: LinearLayout
    lateinit var subGrpBack: ImageButton
    /**
     * Group JSON: "groupName" becomes the description text and "iabIllustrations" feeds the list;
     * if it is set after the view exists, updateUi must be called again.
     */
    var groupObject: JSONObject? = null
    /**
     * Source of all colours and texts through uiProperty; while it is null, updateUi leaves the
     * views unstyled.
     */
    var detailsData: GroupDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied in onCreate, so it is in place when onCreateDialog builds the
        // dialog.
        applyTheme(R.style.OTRightSlideSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Type 3 makes DialogShowListener cast this fragment to IabIllustrationDetailsFragment, so
        // the number must stay paired with this class.
        dialog.setOnShowListener(DialogShowListener(this@IabIllustrationDetailsFragment, 3))
        dialog.setOnKeyListener(DialogKeyListener(this@IabIllustrationDetailsFragment, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no context the layout is inflated directly; with a context, requiresAppCompatTheme
        // decides whether inflation goes through o0_2.h with an AppCompat light theme.
        val root = context?.let {
            if (InternalUtils.requiresAppCompatTheme(it)) {
                o0_2.h(it, R.style.Theme_AppCompat_Light_NoActionBar, inflater).inflate(
                    R.layout.ot_pc_illustration_detail_tv, container, false
                )
            } else {
                inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
            }
        } ?: inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)

        tvCategoryName = root.findViewById(R.id.tv_category_title)
        tvCategoryDesc = root.findViewById(R.id.subgroup_list_title)
        subGrpList = root.findViewById(R.id.tv_subgroup_list)
        grpDetailLyt = root.findViewById(R.id.tv_grp_detail_lyt)
        subGrpBack = root.findViewById(R.id.tv_illustration_sub_grp_back)
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        subGrpList.setHasFixedSize(true)
        subGrpList.layoutManager = LinearLayoutManager(activity)
        subGrpBack.onFocusChangeListener = this@IabIllustrationDetailsFragment
        subGrpBack.setOnClickListener(ButtonClickListener(19, this@IabIllustrationDetailsFragment))
        // updateUi runs only after all lateinit views are assigned, because reading any of them
        // earlier would throw UninitializedPropertyAccessException.
        updateUi()
        return root
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_illustration_sub_grp_back) {
            // Without detailsData a focus change leaves the button style as it is.
            val data = detailsData ?: return
            // A null or empty value falls back to #E8E8E8, so "" becomes "#E8E8E8".
            val bgColor = data.uiProperty.summaryTitleProperty.e?.takeIf { it.isNotEmpty() } ?: "#E8E8E8"
            val buttonProp = data.uiProperty.confirmMyChoiceProperty
            SdkUtils.applyImageStyle(hasFocus, buttonProp, subGrpBack, bgColor)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes.apply {
                // Gravity END, full height and a fixed width from dimens place the sheet as a
                // panel along the end edge.
                gravity = Gravity.END
                width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.OTRightDialogAnimation)
            // The window takes a contrast colour picked from the background colour, and only when
            // one is set.
            detailsData?.uiProperty?.backgroundColor?.let { color ->
                window.decorView.setBackgroundColor(
                    Color.parseColor(SdkUtils.pickContrastColor(color))
                )
            }
        }
    }

    override fun onSelectionCleared() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Lets screen readers reach the description on Amazon TV devices
        if ((context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled &&
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            Build.MANUFACTURER.equals("Amazon", ignoreCase = true)) {
            tvCategoryDesc.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }
    }

    fun setIllustrationAdapter(jsonArray: JSONArray) {
        detailsData?.let {
            val bgColor = it.uiProperty.summaryTitleProperty.e
            // For the adapter a null value becomes #E8E8E8, while an empty string is passed on
            // unchanged.
            tvCategoryDesc.setTextColor(ColorMath.parseColorOrDefault(Color.GRAY, bgColor))
            subGrpList.adapter = IllustrationAdapter(requireContext(), bgColor ?: "#E8E8E8", jsonArray, 0)
        }
    }

    override fun onItemToggled(position: Int, isActive: Boolean, otherItem: Boolean) {}

    override fun onItemSelected(position: Int) {}

    /**
     * updateUi can run again after the data changes, but it needs the views from onCreateView and
     * calls requireContext, so the fragment must be attached and have a view.
     */
    fun updateUi() {
        detailsData?.let {
            ConsentUtils.applyTextStyle(requireContext(), tvCategoryName, it.uiProperty.pageTitle)
            ViewCompat.setAccessibilityHeading(tvCategoryName, true)

            // optString returns an empty string when "groupName" is missing, so the description is
            // then styled with empty text.
            groupObject?.let { group ->
                ConsentUtils.applyTextStyle(requireContext(), tvCategoryDesc, group.optString("groupName"))
                ViewCompat.setAccessibilityHeading(tvCategoryDesc, true)
            }
        }

        detailsData?.let {
            subGrpBack.visibility = View.VISIBLE
            subGrpBack.contentDescription = it.uiProperty.backButtonProperty.getDescription()
        }

        detailsData?.let {
            val bgColor = it.uiProperty.summaryTitleProperty.e?.takeIf { v -> v.isNotEmpty() } ?: "#E8E8E8"
            val uiProp = it.uiProperty
            val nameProp = uiProp.summaryTitleProperty
            val descProp = uiProp.summaryDescriptionProperty

            // Color.parseColor throws IllegalArgumentException on a malformed string; when
            // InternalUtils.isNullOrEmpty rejects the value, bgColor is used instead.
            tvCategoryName.setTextColor(Color.parseColor(
                nameProp.e.takeIf { !InternalUtils.isNullOrEmpty(it) } ?: bgColor
            ))

            tvCategoryDesc.setTextColor(Color.parseColor(
                descProp.e.takeIf { !InternalUtils.isNullOrEmpty(it) } ?: bgColor
            ))

            grpDetailLyt.setBackgroundColor(ColorMath.parseColorOrDefault(Color.GRAY, uiProp.backgroundColor))
            val bgColorForButton = uiProp.summaryTitleProperty.e?.takeIf { v -> v.isNotEmpty() } ?: "#E8E8E8"
            // The unfocused style is drawn first, and onFocusChange switches it once the button
            // gains focus.
            SdkUtils.applyImageStyle(
                false,
                uiProp.confirmMyChoiceProperty,
                subGrpBack,
                bgColorForButton
            )
        }

        // Pressing down from the back button moves focus to the view with id tv_category_desc.
        subGrpBack.nextFocusDownId = R.id.tv_category_desc

        // getJSONArray throws JSONException when the value is not an array; the exception goes to
        // o0_2.s, and an empty array leaves the list without a new adapter.
        groupObject?.takeIf { it.has("iabIllustrations") }?.let {
            try {
                it.getJSONArray("iabIllustrations")
                    ?.takeUnless { array -> array.length() == 0 }
                    ?.let { array -> setIllustrationAdapter(array) }
            } catch (e: JSONException) {
                o0_2.s("Error parsing iab illustrations: ", e.message, "TVIllustration")
            }
        }
    }
}
