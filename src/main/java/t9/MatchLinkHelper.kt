package t9

import pa.Match
import pa.MatchLink

/** Builds the address a match's link opens. */
object MatchLinkHelper {

    /** The link's address for [match], or null where the link has none. */
    fun buildMatchLink(match: Match, link: MatchLink): String? =
        link.url.takeIf { it.isNotBlank() }?.replace("{matchId}", match.id)
}
