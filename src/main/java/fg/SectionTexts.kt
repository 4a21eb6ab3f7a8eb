/*
 * Gives the string resource ids for the titles and subtitles of the favourite and followed lists,
 * read through getters.
 */
package fg

import com.telvidor.main.R

/** The texts above the on-boarding's lists. */
object SectionTexts {
    val FAVOURITE_TITLE: Int get() = R.string.rwc_onboarding_favourite_title
    val FAVOURITE_SUBTITLE: Int get() = R.string.rwc_onboarding_favourite_subtitle
    val FOLLOWED_TITLE: Int get() = R.string.rwc_onboarding_followed_title
    val FOLLOWED_SUBTITLE: Int get() = R.string.rwc_onboarding_followed_subtitle
}
