package pf

import com.xwray.groupie.Section

/**
 * A day of the Rwc23 matches list: its [header] and its matches, [items]; it knows whether and
 * where it holds live and upcoming matches.
 */
class DaySection(
    val hasUpcomingMatches: Boolean,
    val hasLiveMatches: Boolean,
    val positionForFirstUpcoming: Int,
    val positionForFirstLive: Int,
    itemCount: Int,
) : Section() {

    private val matchCount = itemCount

    var header: MatchDayHeader? = null
        set(value) {
            field = value
            if (value != null) setHeader(value) else removeHeader()
        }

    var items: List<MatchItem> = emptyList()
        set(value) {
            field = value
            update(value)
        }

    /** How many matches the day holds. */
    fun itemCount(): Int = matchCount
}
