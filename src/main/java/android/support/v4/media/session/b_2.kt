package android.support.v4.media.session

import app.result2.LocaleInfo
import java.util.Locale

/**
 * The app's locale helpers, under the name the decompiled code uses.
 */
object b_2 {
    /** The app's language for a locale: its ISO language code, English when the locale has none. */
    @JvmStatic
    fun s0(locale: Locale): LocaleInfo = LocaleInfo(locale.language.ifEmpty { "en" })
}
