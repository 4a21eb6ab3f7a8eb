/*
 * Wraps a video entity with playback context: next video, all items, favourite team abbreviation
 * and autoplay flag; access level derives from the entity, and PREVIEW builds a sample.
 */
package app.fieldref

import app.content5.Video2
import content2.VideoEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class VideoUiEntity(
    val videoEntity: VideoEntity,
    val nextVideo: Video2?,
    val allItems: List<Video2>,
    val favouriteTeamAbbr: String?,
    val autoPlayNextVideo: Boolean
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy's parameters, and a
     * copy recomputes it from its own videoEntity.
     */
    val accessLevel: GaloisFieldHolder = if (videoEntity.requiresAuthentication()) KnockoutsRouteCompanion else BasicAccessLevel

    override fun toString(): String =
        "BLVideoUiEntity(videoEntity=$videoEntity, nextVideo=$nextVideo, allItems=$allItems, favouriteTeamAbbr=$favouriteTeamAbbr, autoPlayNextVideo=$autoPlayNextVideo)"

    companion object {
        // Sample state filled with placeholder content.
        val PREVIEW = run {
            // Read once, when the companion is first initialised, in the device's default time
            // zone.
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val currentMillis: Long? = System.currentTimeMillis()
            val tags = listOf(
                "display_tag:label.breaking.news",
                "rwc-2023-new-zealand",
                "rwc-2023-new-zealand",
                "rwc-2023-new-zealand",
                "rwc-2023-new-zealand",
                "rwc-2023-new-zealand"
            )
            val entryIds = mapOf("entry_id" to "0_4gpbvlvp")
            // Positional arguments; the entry id map and the later string argument hold the same
            // value.
            val videoEntity = VideoEntity(
                -1L,
                "Global Champions Tour Play Offs: Mexican Amigos Face Against Madrid in Motion",
                "",
                "Lorem ipsum dolor sit amet consectetur. Phasellus a justo ut pellentesque neque. Commodo volutpat sem netus pretium sollicitudin. Sit egestas ornare aliquam sapien. Habitasse massa amet nisi massa",
                null,
                null,
                now,
                currentMillis,
                tags,
                "",
                emptyList(),
                emptyList(),
                entryIds,
                null,
                "0_4gpbvlvp",
                0,
                0,
                "global-champions-tour"
            )
            // Its id 1 matches the first allItems entry, though its title reads Video 0.
            val video = Video2(1L, 0, "", "", listOf("TAG"), "Video 0", "", emptyList(), emptyList(), "")
            val allItems = buildList<Video2> {
                var index = 1L
                // Runs for index 1 to 5, giving five items titled Video 1 through Video 5.
                while(index < 6L) {
                    val item = Video2(index, 0, "", "", listOf("TAG"), "Video $index", "", emptyList(), emptyList(), "")
                    add(item)
                    index++
                }
            }
            // Built with null nextVideo and an empty list, then copy swaps in the sample next
            // video and the five items.
            VideoUiEntity(videoEntity, null, emptyList(), "", true).copy(
                nextVideo = video,
                allItems = allItems
            )
        }
    }
}
