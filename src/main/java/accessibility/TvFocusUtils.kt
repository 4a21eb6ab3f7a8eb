/*
 * Answers accessibility questions for the TV preference centre, and builds and speaks spoken
 * descriptions. Every check goes through getAccessibilityManager, which returns the manager only
 * while accessibility is enabled. The other checks are aliases that come down to a null test or to
 * touch exploration. The description builders nest: buildDescription turns underscores in the
 * range into dashes and hands the result to buildFilterDescription, which adds the selected text
 * only when the item is selected. Each announcement posts an AccessibilityTextAnnouncer to the
 * main looper; the methods differ only in the mode they pass: 0, 1 or 2.
 */
package accessibility

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import com.lansano.otpublishers.headless.accessibility.AccessibilityTextAnnouncer

/**
 * Accessibility checks and spoken descriptions of the TV preference centre. The same few checks
 * are called under several names by the TV fragments.
 */
object TvFocusUtils {

    /** The accessibility manager while accessibility is on, else null. */
    @JvmStatic
    fun getAccessibilityManager(context: Context?): AccessibilityManager? {
        // A null context makes the safe call yield null, so the method returns null without
        // throwing.
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return if (manager != null && manager.isEnabled) manager else null
    }

    /**
     * Gives the same result as getAccessibilityManager under another name. The same holds for the
     * next two methods.
     */
    @JvmStatic
    fun findAccessibilityManager(context: Context?) = getAccessibilityManager(context)

    @JvmStatic
    fun getAccessibilityService(context: Context?) = getAccessibilityManager(context)

    @JvmStatic
    fun getFocusConfig(context: Context?) = getAccessibilityManager(context)

    /**
     * True exactly when getAccessibilityManager returns a manager, so a null context and disabled
     * accessibility both give false.
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context?) = getAccessibilityManager(context) != null

    @JvmStatic
    fun isFocusRedirectEnabled(context: Context?) = isAccessibilityEnabled(context)

    /**
     * Returns the accessibility-enabled check. It reads no device feature.
     */
    @JvmStatic
    fun isTvDevice(context: Context?) = isAccessibilityEnabled(context)

    /**
     * The == true comparison turns a null from a disabled or missing manager into false.
     */
    @JvmStatic
    fun isTouchExplorationActive(context: Context?) =
        getAccessibilityManager(context)?.isTouchExplorationEnabled == true

    @JvmStatic
    fun isScreenReaderActive(context: Context?) = isTouchExplorationActive(context)

    /** "label, A-F" for an alphabet filter button, with the selected word when it is selected. */
    @JvmStatic
    fun buildDescription(
        label: String, range: String, spoken: Boolean, focused: Boolean, selected: Boolean, selectedText: String
    ): String = buildFilterDescription("$label, ${range.replace('_', '-')}", spoken, focused, selected, selectedText)

    @JvmStatic
    fun alphabetFilterDescription(
        label: String, range: String, spoken: Boolean, focused: Boolean, selected: Boolean, selectedText: String
    ) = buildDescription(label, range, spoken, focused, selected, selectedText)

    /**
     * Worked example: buildDescription("Filter", "A_F", ..., selected = true, "selected") gives
     * "Filter, A-F, selected". With selected = false it gives "Filter, A-F".
     */
    @JvmStatic
    fun buildFilterDescription(
        label: String, spoken: Boolean, focused: Boolean, selected: Boolean, selectedText: String
    ): String = if (selected) "$label, $selectedText" else label

    @JvmStatic
    fun filterButtonDescription(
        label: String, spoken: Boolean, focused: Boolean, selected: Boolean, selectedText: String
    ) = buildFilterDescription(label, spoken, focused, selected, selectedText)

    /** Speaks text through AccessibilityTextAnnouncer, built in the given mode, once the UI has settled. */
    private fun announce(context: Context, text: String, mode: Int) {
        // When accessibility is off, or no manager is found, nothing is posted and the text is not
        // spoken.
        val manager = getAccessibilityManager(context) ?: return
        // A new main-looper Handler is made on each call. The announcer runs on the main thread
        // after the work already queued there.
        Handler(Looper.getMainLooper()).post(AccessibilityTextAnnouncer(text, manager, mode))
    }

    @JvmStatic
    fun announceMessage(context: Context, text: String) = announce(context, text, 0)

    @JvmStatic
    fun announceText(context: Context, text: String) = announce(context, text, 1)

    /**
     * Same as announceMessage, so it speaks in mode 0.
     */
    @JvmStatic
    fun applyFilterFocus(context: Context, text: String) = announceMessage(context, text)

    /**
     * Mode 2. Mode 1 is used by announceText.
     */
    @JvmStatic
    fun setAccessibilityEvent(context: Context, text: String) = announce(context, text, 2)
}
