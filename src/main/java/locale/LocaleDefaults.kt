package locale

import java.util.Locale

/** The language a content item gets when the CMS gives none: the device's. */
object LocaleDefaults {
    fun defaultLanguage(): String = Locale.getDefault().language
}
