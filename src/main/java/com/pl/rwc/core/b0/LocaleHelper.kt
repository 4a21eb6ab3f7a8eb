package com.pl.rwc.core.b0

import com.pl.rwc.core.extensions.toSupportedLanguage
import java.util.Locale

/** The locale the APIs are asked in: the given one's language where the app supports it, else English. */
object LocaleHelper {
    fun wrap(locale: Locale): Locale = locale.toSupportedLanguage()
}
