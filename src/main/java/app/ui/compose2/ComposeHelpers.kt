package app.ui.compose2

import androidx.compose.runtime.Composer
import app.dispatch.callComposable

/**
 * Helpers that the app's classes share (R8 merged them into one class); Tlv prints its data
 * through [toHexString].
 */
object ComposeHelpers {
    /**
     * activity-compose's BackHandler as R8 merged it here, in its lowered form: [onBack] handles the
     * back presses while [enabled]; bit 1 of [defaults] leaves enabled at its default, true.
     */
    @JvmStatic
    fun BackHandler(enabled: Boolean, onBack: kotlin.jvm.functions.Function0<*>, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 1 != 0) true else enabled
        callComposable(composer) { androidx.activity.compose.BackHandler(isEnabled) { onBack.invoke() } }
    }

    /** The [length] bytes of [bytes] from [offset] as two lower-case hex digits each. */
    @JvmStatic
    fun toHexString(bytes: ByteArray, offset: Int, length: Int): String {
        val out = StringBuilder(length * 2)
        for (i in offset until offset + length) {
            out.append(Character.forDigit((bytes[i].toInt() shr 4) and 15, 16))
            out.append(Character.forDigit(bytes[i].toInt() and 15, 16))
        }
        return out.toString()
    }
}
