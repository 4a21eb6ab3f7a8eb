package android.support.v4.media.session

import app.result2.LocaleInfo
import java.util.Locale

/**
 * The app's locale and list helpers, under the name the decompiled code uses.
 */
object b_2 {
    /** The items of [list] from [startIndex] on, at most [count] of them. */
    @JvmStatic
    fun <T> R(startIndex: Int, count: Int, list: List<T>): List<T> = list.drop(startIndex).take(count)

    /** The app's language for a locale: its ISO language code, English when the locale has none. */
    @JvmStatic
    fun s0(locale: Locale): LocaleInfo = LocaleInfo(locale.language.ifEmpty { "en" })
}
