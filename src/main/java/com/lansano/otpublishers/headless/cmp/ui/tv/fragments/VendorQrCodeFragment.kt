/*
 * Shows a TV side-sheet dialog with a vendor's name and a QR code built from qrCodeValue, styled
 * with colors from the shared companion uiProperties. vendorName, qrCodeValue and uiProperties are
 * read once, when the view is built, so callers set them before the dialog is shown. onCreate
 * captures the context, and onCreateView inflates and binds every view from it. onStart pins the
 * window to the trailing edge, and onViewCreated adds a focus path to the QR area when
 * TvFocusUtils reports accessibility enabled.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import accessibility.TvFocusUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import colors.ColorMath
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils
import com.telvidor.main.R
import bottomsheet.BaseConsentFragment
import app.consent.ui.ButtonClickListener
import app.jalrinia.SdkUtils

class VendorQrCodeFragment : BaseConsentFragment() {

    /**
     * Assigned only in onCreateView's non-null-context branch; onViewCreated reads it only under
     * the same non-null check.
     */
    lateinit var subGrpBack: ImageButton
    /**
     * Set from context in onCreate; if it is null, onCreateView inflates the bare layout and binds
     * nothing.
     */
    var fragmentContext: Context? = null
    /**
     * Used as the title text, substituted into the QR description and spoken in the accessibility
     * announcement.
     */
    var vendorName: String? = null
    /**
     * Content encoded into the QR image; when null, no QR code is drawn.
     */
    var qrCodeValue: String? = null
    lateinit var linearLayout: LinearLayout
    lateinit var qrLayout: LinearLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Show and key events are handed to listener objects that receive this fragment.
            setOnShowListener(DialogShowListener(this@VendorQrCodeFragment, 29))
            setOnKeyListener(DialogKeyListener(this@VendorQrCodeFragment, 27))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inside run, this is the Context; the elvis fallback at the end covers a null context.
        return fragmentContext?.run {
            // When an AppCompat theme is needed, the layout is inflated through o0_2.h with the
            // AppCompat Light NoActionBar style; otherwise the given inflater is used directly.
            if (OTInternalUtils.needsAppCompatTheme(this)) {
                o0_2.h(this, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
                    .inflate(R.layout.ot_tv_vendor_qrcode, container, false)
            } else {
                inflater.inflate(R.layout.ot_tv_vendor_qrcode, container, false)
            }.apply {
                linearLayout = findViewById(R.id.vendor_qrcode_tv_layout)
                qrLayout = findViewById(R.id.ot_tv_qrcode_layout)
                val qrCodeVendorName = this.findViewById<TextView>(R.id.ot_tv_qr_code_vendor_title)
                val qrCodeVendorImage = this.findViewById<ImageView>(R.id.ot_tv_qr_code_vendor)
                subGrpBack = this.findViewById(R.id.tv_qrcode_back)
                qrCodeVendorName.text = vendorName

                // Snapshot of the companion value; the focus listener below captures this local,
                // not later changes to the companion.
                val uiProperties = uiProperties
                val vendorFooterColor = uiProperties?.backgroundColor
                val vendorFooterTextColor = uiProperties?.summaryDescriptionProperty?.e
                // Only null or empty strings are skipped; any other value must be parseable by
                // Color.parseColor, for example "#1A1A1A", or it throws IllegalArgumentException.
                if (!OTInternalUtils.isEmptyOrNull(vendorFooterColor)) {
                    linearLayout.setBackgroundColor(Color.parseColor(vendorFooterColor))
                }

                if (!OTInternalUtils.isEmptyOrNull(vendorFooterTextColor)) {
                    qrCodeVendorName.setTextColor(Color.parseColor(vendorFooterTextColor))
                }

                // Needs an attached activity; the QR gets a fully transparent color string plus
                // the footer text color.
                activity?.let { activity ->
                    qrCodeValue?.let {
                        OTQRCodeUtils.showQRCode(
                            it, activity, "#00000000", vendorFooterTextColor,
                            qrCodeVendorImage
                        )
                    }
                }

                // Like the footer color above, this runs only when a background color is set, and
                // replaces the footer color applied earlier.
                if (!OTInternalUtils.isEmptyOrNull(VendorQrCodeFragment.uiProperties?.backgroundColor)) {
                    linearLayout.setBackgroundColor(Color.parseColor(VendorQrCodeFragment.uiProperties?.backgroundColor))
                }
                // Applies the unfocused style once, so the button is styled before it first gains
                // focus.
                uiProperties?.confirmMyChoiceProperty?.let {
                    SdkUtils.applyImageStyle(
                        false,
                        it,
                        subGrpBack,
                        vendorFooterTextColor
                    )
                }
                // The back button takes the button style while focused (the QR code screen's case
                // of the kit's focus listeners).
                subGrpBack.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    uiProperties?.confirmMyChoiceProperty?.let {
                        SdkUtils.applyImageStyle(hasFocus, it, subGrpBack, vendorFooterTextColor)
                    }
                }
                subGrpBack.contentDescription = VendorQrCodeFragment.uiProperties?.backButtonProperty?.getDescription()
                val otQrCode = VendorQrCodeFragment.uiProperties?.qrCodeContentDescription
                // With template "Scan for <X>" and title "Vendor A", the description becomes "Scan
                // for Vendor A"; a null vendorName leaves an empty title, so the placeholder
                // becomes empty.
                if (!otQrCode.isNullOrEmpty()) {
                    // The template carries a placeholder for the vendor name
                    val qrCodeFullMsg = otQrCode.replace(
                        "<X>",
                        qrCodeVendorName.text.toString(),
                        false
                    )
                    // This view is the same one already held in qrLayout.
                    this.findViewById<View>(R.id.ot_tv_qrcode_layout).contentDescription = qrCodeFullMsg
                }
                // Clicks go to a ButtonClickListener that receives this fragment.
                subGrpBack.setOnClickListener(ButtonClickListener(18, this@VendorQrCodeFragment))
            }
        } ?: inflater.inflate(R.layout.ot_tv_vendor_qrcode, container, false)
    }

    override fun onStart() {
        super.onStart()
        // No dialog or window means the default size and position stay.
        dialog?.window?.let { window ->
            val params = window.attributes.apply {
                gravity = Gravity.END
                // Together with gravity END and MATCH_PARENT height, this makes a full-height
                // panel of fixed width on the trailing edge.
                width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
            window.setWindowAnimations(R.style.OTRightDialogAnimation)
            // The decor behind the sheet gets black blended with a lightened form of the
            // background color.
            uiProperties?.backgroundColor?.let { backgroundColor ->
                val backgroundAlpha = ColorMath.blend(
                    Color.BLACK, SdkUtils.getLighterColor(backgroundColor)
                )
                window.decorView.setBackgroundColor(backgroundAlpha)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentContext?.let {
            if(TvFocusUtils.isAccessibilityEnabled(it)) {
                // Pressing down from the back button moves focus to the QR area, which is made
                // focusable so it can receive that focus.
                subGrpBack.nextFocusDownId = qrLayout.id
                qrLayout.isFocusableInTouchMode = true
                qrLayout.isFocusable = true
                // Announces, for example, "Vendor A. Scan the code"; string concatenation turns a
                // null vendorName or qrCodeText into the text "null".
                TvFocusUtils.setAccessibilityEvent(
                    it, vendorName + ". " +
                            uiProperties?.qrCodeText
                )
            }

        }

    }

    companion object {
        /**
         * Shared by every instance of this fragment; it must be set before onCreateView and
         * onStart, which read it.
         */
        var uiProperties: PcDataHolder? = null
    }
}
