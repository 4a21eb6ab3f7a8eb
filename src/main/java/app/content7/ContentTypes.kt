/*
 * Maps a CMS label to its content type: a fixed list of thirteen ContentType2 singletons, searched
 * by label regardless of case, giving the first match or null.
 */
package app.content7

import content2.AllFilter
import content2.ContentGroup
import content2.ContentLink
import content2.ContentMedia
import content2.ContentSummary
import content2.ContentText
import content2.ContentType2
import content2.MatchFilter
import content2.PhotoFilter
import content2.PlaylistFilter
import content2.PromoFilter
import content2.TeamContent
import content2.TournamentFilter
import content2.VideoFilter

/**
 * Order matters: when two types share a label, the earlier one wins. A type missing here is never
 * found.
 */
private val contentTypes: List<ContentType2> = listOf(
    AllFilter.INSTANCE, ContentGroup.INSTANCE, ContentLink.INSTANCE, ContentMedia.INSTANCE,
    ContentSummary.INSTANCE, ContentText.INSTANCE, MatchFilter.INSTANCE, PhotoFilter.INSTANCE,
    PlaylistFilter.INSTANCE, PromoFilter.INSTANCE, TeamContent.INSTANCE, TournamentFilter.INSTANCE,
    VideoFilter.INSTANCE,
)

/** The content type the CMS names by [label] (case-insensitive); null for a label no type has. */
fun contentTypeOf(label: String): ContentType2? =
    contentTypes.firstOrNull { it.label.equals(label, ignoreCase = true) }
