/*
 * Describes the JSON shape of a live blog feed so that Gson can turn it into nested Kotlin
 * objects. A top-level response holds an optional overview, with a header and its header events,
 * plus a list of entries. Each entry may carry an icon, a score property and widgets, which nest
 * further into media content, widget info and a widget model whose data map can point back to
 * media content or a player. These are plain data holders with no behaviour or shared state. Every
 * property is nullable, so a key missing from the JSON leaves that property null, and callers must
 * null-check at each level.
 */
package com.pl.rwc.core.data.models.liveblog

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.tag.Tag
import com.pl.rwc.core.data.models.Player

data class LiveBlogResponse(
    @SerializedName("overview")
    val overview: Overview?,
    @SerializedName("entries")
    val entries: List<Entry?>?
) {
    /**
     * Properties typed Any? accept whatever JSON appears under their key. With Gson's default
     * settings they come out as a String, Boolean, Double, list, map or null, so reading them
     * needs a runtime type check.
     */
    data class Overview(
        @SerializedName("header")
        val header: Header?,
        @SerializedName("hotlinkUrl")
        val hotlinkUrl: Any?,
        @SerializedName("references")
        val references: List<Reference?>?,
        @SerializedName("relatedItems")
        val relatedItems: List<Any?>?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("tags")
        val tags: List<Any?>?
    ) {
        /**
         * id is an Int here, while liveBlogId and updateTime are Long. A JSON number outside the
         * Int range makes Gson throw and abort the whole parse rather than truncate, so widening a
         * field's type is how to accept larger values.
         */
        data class Header(
            @SerializedName("description")
            val description: Any?,
            @SerializedName("headerEvents")
            val headerEvents: List<HeaderEvent?>?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("keyEvents")
            val keyEvents: List<Any?>?,
            @SerializedName("language")
            val language: String?,
            @SerializedName("leadMedia")
            val leadMedia: Any?,
            @SerializedName("liveBlogId")
            val liveBlogId: Long?,
            @SerializedName("streamingMedia")
            val streamingMedia: List<Any?>?,
            @SerializedName("subtitle")
            val subtitle: Any?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("updateTime")
            val updateTime: Long?
        ) {
            /**
             * The title arrives in three forms (plain, HTML and Markdown), each parsed
             * independently, and nothing here says which to show. entryId is a Long, so comparing
             * it with an Int such as Entry.id needs an explicit conversion, because Kotlin's ==
             * does not compare Long with Int.
             */
            data class HeaderEvent(
                @SerializedName("id")
                val id: Long?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("titleHtml")
                val titleHtml: String?,
                @SerializedName("titleMarkdown")
                val titleMarkdown: String?,
                @SerializedName("subtitle")
                val subtitle: String?,
                @SerializedName("entryId")
                val entryId: Long?
            )
        }
    }

    /**
     * liveBlogId is an Int here but a Long in the header, so the same JSON value can parse in one
     * place and overflow in the other. position is a Double, so a value like 2.5 is kept as is.
     * visible has three states: true, false, or null when the key is absent, and callers must
     * decide how to treat null.
     */
    data class Entry(
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("contentResponses")
        val contentResponses: List<Any?>?,
        @SerializedName("embeds")
        val embeds: List<Any?>?,
        @SerializedName("icon")
        val icon: Icon?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("language")
        val language: String?,
        @SerializedName("liveBlogId")
        val liveBlogId: Int?,
        @SerializedName("position")
        val position: Double?,
        @SerializedName("properties")
        val properties: Properties?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("timestamp")
        val timestamp: Long?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("updateTime")
        val updateTime: Long?,
        @SerializedName("visible")
        val visible: Boolean?,
        @SerializedName("widgets")
        val widgets: List<Widget?>?
    ) {
        /**
         * Both name and html are parsed as plain strings and kept exactly as sent; id and
         * accountId are Int, so values beyond the Int range fail the parse.
         */
        data class Icon(
            @SerializedName("accountId")
            val accountId: Int?,
            @SerializedName("html")
            val html: String?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("name")
            val name: String?
        )

        /**
         * Only the score key is mapped; Gson ignores any other keys under properties. Because
         * score is a String, a JSON number such as 7 is also accepted and stored as the text "7".
         */
        data class Properties(
            @SerializedName("score")
            val score: String?
        )

        /**
         * content, widgetInfo and widgetModel are filled independently from their own keys.
         * Nothing in this class ties type or widgetClass to which of them is present, so code that
         * branches on type must still null-check the part it reads.
         */
        data class Widget(
            @SerializedName("content")
            val content: Content?,
            @SerializedName("html")
            val html: String?,
            @SerializedName("id")
            val id: String?,
            @SerializedName("location")
            val location: String?,
            @SerializedName("placeholderId")
            val placeholderId: Int?,
            @SerializedName("type")
            val type: String?,
            @SerializedName("widgetClass")
            val widgetClass: String?,
            @SerializedName("widgetInfo")
            val widgetInfo: WidgetInfo?,
            @SerializedName("widgetModel")
            val widgetModel: WidgetModel?
        ) {
            /**
             * Content refers to itself through thumbnail and leadMedia, and DataMap also holds it
             * as video and photo. The depth therefore follows however deeply the JSON nests, and
             * the generated equals, hashCode and toString walk the whole chain. The values in
             * additionalInfo and metadata follow Gson's default handling for Any, so a JSON number
             * 3 becomes the Double 3.0.
             */
            data class Content(
                @SerializedName("accountId")
                val accountId: Int?,
                @SerializedName("additionalInfo")
                val additionalInfo: Map<String, Any?>?,
                @SerializedName("canonicalUrl")
                val canonicalUrl: String?,
                @SerializedName("closedCaptioned")
                val closedCaptioned: Boolean?,
                @SerializedName("commentsOn")
                val commentsOn: Boolean?,
                @SerializedName("coordinates")
                val coordinates: List<Double>?,
                @SerializedName("copyright")
                val copyright: String?,
                @SerializedName("date")
                val date: String?,
                @SerializedName("description")
                val description: String?,
                @SerializedName("duration")
                val duration: Long?,
                @SerializedName("durationMap")
                val durationMap: Any?,
                @SerializedName("hotlinkUrl")
                val hotlinkUrl: Any?,
                @SerializedName("id")
                val id: Int?,
                @SerializedName("imageUrl")
                val imageUrl: String?,
                @SerializedName("language")
                val language: String?,
                @SerializedName("lastModified")
                val lastModified: Long?,
                @SerializedName("location")
                val location: String?,
                @SerializedName("mediaGuid")
                val mediaGuid: String?,
                @SerializedName("mediaId")
                val mediaId: String?,
                @SerializedName("metadata")
                val metadata: Map<String, Any?>?,
                @SerializedName("onDemandUrl")
                val onDemandUrl: Any?,
                @SerializedName("originalDetails")
                val originalDetails: Any?,
                @SerializedName("platform")
                val platform: String?,
                @SerializedName("publishFrom")
                val publishFrom: Long?,
                @SerializedName("publishTo")
                val publishTo: Long?,
                @SerializedName("references")
                val references: List<Reference?>?,
                @SerializedName("related")
                val related: List<Any?>?,
                @SerializedName("relatedContent")
                val relatedContent: Any?,
                @SerializedName("subtitle")
                val subtitle: Any?,
                @SerializedName("tags")
                val tags: List<Tag?>?,
                @SerializedName("thumbnail")
                val thumbnail: Content?,
                @SerializedName("thumbnailReference")
                val thumbnailReference: Reference?,
                @SerializedName("thumbnailUrl")
                val thumbnailUrl: String?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("titleTranslations")
                val titleTranslations: Any?,
                @SerializedName("type")
                val type: String?,
                @SerializedName("url")
                val url: String?,
                @SerializedName("variants")
                val variants: List<Variant?>?,
                @SerializedName("views")
                val views: Int?,
                @SerializedName("leadMedia")
                val leadMedia: Content?
            ) {
                // Both tags, a list, and tag, a single value, are parsed independently; neither is
                // derived from the other. duration is an Int here, unlike the Long on Content, and
                // mediaId is Any? rather than the String used on Content, so values copied between
                // the two need conversion.
                data class Variant(
                    @SerializedName("aspectRatio")
                    val aspectRatio: Double?,
                    @SerializedName("bitRate")
                    val bitRate: Int?,
                    @SerializedName("codec")
                    val codec: String?,
                    @SerializedName("displayAspectRatio")
                    val displayAspectRatio: String?,
                    @SerializedName("duration")
                    val duration: Int?,
                    @SerializedName("format")
                    val format: String?,
                    @SerializedName("frameRate")
                    val frameRate: Double?,
                    @SerializedName("height")
                    val height: Int?,
                    @SerializedName("mediaId")
                    val mediaId: Any?,
                    @SerializedName("tags")
                    val tags: List<Tag?>?,
                    @SerializedName("tag")
                    val tag: Tag?,
                    @SerializedName("width")
                    val width: Int?,
                    @SerializedName("url")
                    val url: String?
                )
            }

            /**
             * video is held as a library Reference rather than the Content type used by
             * DataMap.video, so the two video fields need different handling. anchorName and
             * author also appear on DataMap, and the two copies are parsed separately.
             */
            data class WidgetInfo(
                @SerializedName("anchorName")
                val anchorName: String?,
                @SerializedName("video")
                val video: Reference?,
                @SerializedName("text")
                val text: String?,
                @SerializedName("author")
                val author: String?
            )

            /**
             * headerTags is untyped, so it takes whatever JSON value is present under that key.
             */
            data class WidgetModel(
                @SerializedName("dataMap")
                val dataMap: DataMap?,
                @SerializedName("headerTags")
                val headerTags: Any?
            ) {
                /**
                 * One class covers every key a widget's data map may use, so for any given widget
                 * most properties stay null. The unqualified RugbyPlayer resolves to
                 * Entry.RugbyPlayer through the enclosing class scope, so moving either class
                 * changes that lookup.
                 */
                data class DataMap(
                    @SerializedName("rugbyPlayer")
                    val rugbyPlayer: RugbyPlayer?,
                    @SerializedName("anchorName")
                    val anchorName: String?,
                    @SerializedName("author")
                    val author: String?,
                    @SerializedName("contentUtil")
                    val contentUtil: Any?,
                    @SerializedName("cssClass")
                    val cssClass: Any?,
                    @SerializedName("currentPath")
                    val currentPath: Any?,
                    @SerializedName("domain")
                    val domain: Any?,
                    @SerializedName("language")
                    val language: String?,
                    @SerializedName("linkTo")
                    val linkTo: Any?,
                    @SerializedName("linkToLabel")
                    val linkToLabel: Any?,
                    @SerializedName("metadata")
                    val metadata: Map<String, Any?>?,
                    @SerializedName("onlyRestrictedContent")
                    val onlyRestrictedContent: Boolean?,
                    @SerializedName("routeReference")
                    val routeReference: List<Any?>?,
                    @SerializedName("title")
                    val title: Any?,
                    @SerializedName("video")
                    val video: Content?,
                    @SerializedName("photo")
                    val photo: Content?
                )
            }
        }

        /**
         * Wraps the library Player under the "player" key, so a widget's data map reaches it as
         * rugbyPlayer.player, with a null check at each step. The trailing comma after the only
         * parameter is legal Kotlin.
         */
        data class RugbyPlayer(
            @SerializedName("player")
            val player: Player?,
        )
    }
}
