/*
 * Routes focus changes on TV screens to one of several styling routines, chosen by type. Each
 * routine switches a view between a focused look and an unfocused look. The data, target and extra
 * arguments are untyped and cast in each branch. The four-argument constructor takes target first
 * and type last. The three-argument constructor always uses type 5, which falls to the QR code
 * fragment branch.
 */
package com.lansano.otpublishers.headless.Internal.syncnotif

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import colors.ColorMath
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ChildGroupAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ChildGroupItem
import com.lansano.otpublishers.headless.UI.TVUI.datautils.ChildDataHelper
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.adapter.VendorListAdapter
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.VendorHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.ChildHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorQrCodeFragment
import logging.ConsentSupportLogger
import org.json.JSONObject
import app.jalrinia.SdkUtils

// One listener class for several focus handlers; type selects the handler.
class SyncNotificationFocusListener private constructor(
    val type: Int,
    val data: Any?,
    val target: Any?,
    val extra: Any?
) : View.OnFocusChangeListener {

    constructor(data: ButtonProperties?, target: VendorQrCodeFragment, extra: String) : this(5, data, target, extra)

    constructor(target: Any?, data: Any?, extra: Any?, type: Int) : this(type, data, target, extra)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (type) {
            // Type 0 tints the button's background and text from the ButtonProperties colours when
            // it gains focus. When it loses focus, the style is restored from the config's style
            // JSON. Color.parseColor throws on a malformed colour string.
            0 -> {
                val button = target as Button
                val style = data as ButtonProperties
                val config = extra as SyncNotificationConfig
                if (hasFocus) {
                    OTLogger.log(3, "SyncNotification", "focus: $hasFocus")
                    button.background.setTint(Color.parseColor(style.backgroundColor))
                    button.setTextColor(Color.parseColor(style.textColor))
                } else {
                    ConsentSupportLogger.log(3, "focus: ", "SyncNotification", hasFocus)
                    ExpandableItem.applyButtonStyle(button, config.styleJson as JSONObject?)
                }
            }
            // Type 1 does the same for an icon: on focus it tints both the background and the
            // drawable, and on losing focus it restores through applyIconStyle with a config that
            // may be null.
            1 -> {
                val iv = target as ImageView
                val props = data as ButtonProperties
                val config = extra as SyncNotificationConfig?
                if (hasFocus) {
                    iv.background.setTint(Color.parseColor(props.backgroundColor))
                    iv.drawable.setTint(Color.parseColor(props.textColor))
                } else {
                    ExpandableItem.applyIconStyle(config, iv)
                }
            }
            // Type 2 gives focused rows the data holder's button colours. Unfocused rows get
            // selectedKey() from the helper as the second argument and extra as the third.
            2 -> {
                val adapter = target as ChildGroupAdapter
                val holder = data as ChildGroupItem
                val toBg = extra as String?

                val dataHelper = adapter.dataHelper as ChildDataHelper
                if (hasFocus) {
                    val buttonProps = dataHelper.dataHolder.buttonProperties
                    ChildGroupAdapter.applyFocusColors(holder, buttonProps.textColor, buttonProps.backgroundColor)
                } else {
                    ChildGroupAdapter.applyFocusColors(holder, dataHelper.selectedKey(), toBg)
                }
            }
            // Type 3 styles a focused vendor row with the button colours and makes its checkbox
            // important for accessibility. An unfocused row hides the checkbox from accessibility,
            // uses extra as the background and uses the adapter's default colour for text and
            // checkbox. Every colour goes through ColorMath.parseOrDefault with 0.
            3 -> {
                val holder = target as VendorHolder
                val adapter = data as VendorListAdapter
                val toTint = extra as String?

                val title = holder.title
                val cont = holder.container
                val cb = holder.checkBox
                val normal = adapter.defaultColor as String?
                val pcData = adapter.pcData as PcDataHolder?
                if (hasFocus) {
                    cb.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    cont.setBackgroundColor(ColorMath.parseOrDefault(0, pcData?.buttonProperties?.backgroundColor))
                    title.setTextColor(ColorMath.parseOrDefault(0, pcData?.buttonProperties?.textColor))
                    VendorListAdapter.applyCheckBoxTint(cb, ColorMath.parseOrDefault(0, pcData?.buttonProperties?.textColor))
                } else {
                    cb.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    cont.setBackgroundColor(ColorMath.parseOrDefault(0, toTint))
                    title.setTextColor(ColorMath.parseOrDefault(0, normal))
                    VendorListAdapter.applyCheckBoxTint(cb, ColorMath.parseOrDefault(0, normal))
                }
            }
            // Type 4 is the child-row version of type 3. It uses applyCheckBoxColor, and when
            // unfocused it passes Color.BLACK and Color.GRAY to parseOrDefault where type 3 passes
            // 0.
            4 -> {
                val holder = target as ChildHolder
                val adapter = data as VendorListAdapter
                val toTint = extra as String?

                val title = holder.title
                val cont = holder.container
                val cb = holder.checkBox
                val normal = adapter.defaultColor as String?
                if (hasFocus) {
                    cb.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    val pcData = adapter.pcData as PcDataHolder?

                    cont.setBackgroundColor(ColorMath.parseOrDefault(0, pcData?.buttonProperties?.backgroundColor))
                    title.setTextColor(ColorMath.parseOrDefault(0, pcData?.buttonProperties?.textColor))
                    VendorListAdapter.applyCheckBoxColor(cb, ColorMath.parseOrDefault(0, pcData?.buttonProperties?.textColor))
                } else {
                    cont.setBackgroundColor(ColorMath.parseOrDefault(Color.BLACK, toTint))

                    cb.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    title.setTextColor(ColorMath.parseOrDefault(Color.GRAY, normal))

                    VendorListAdapter.applyCheckBoxColor(cb, ColorMath.parseOrDefault(Color.GRAY, normal))
                }
            }
            else -> {
                // Any other type, including 5 from the three-argument constructor, styles the
                // fragment's subGrpBack image. A null ButtonProperties skips styling.
                val props = data as ButtonProperties?
                val fragment = target as VendorQrCodeFragment
                val toTint = extra as String?
                props?.let {
                    SdkUtils.applyImageStyle(hasFocus, it, fragment.subGrpBack, toTint)
                }
            }
        }
    }
}
