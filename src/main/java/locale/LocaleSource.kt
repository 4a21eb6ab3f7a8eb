package locale

import androidx.core.os.LocaleListCompat
import java.util.Locale

/** The user's preferred locales, as the system orders them. */
class LocaleSource private constructor(private val locales: LocaleListCompat) {

    /** The first preferred locale, the one the app's requests name. */
    fun primary(): Preferred = Preferred(locales[0] ?: Locale.getDefault())

    class Preferred(val locale: Locale)

    companion object {
        fun current(): LocaleSource = LocaleListCompat.getAdjustedDefault().let(::LocaleSource)
    }
}
