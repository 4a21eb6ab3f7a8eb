/*
 * Turns a JSON object into the Content subclass named by a type string. classOf picks the class,
 * and one shared Gson instance deserializes the JSON into that class.
 */
package com.pl.library.cms.content.database.parsing

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.news.News
import com.pl.library.cms.content.database.models.photo.Photo
import com.pl.library.cms.content.database.models.playlist.Playlist
import com.pl.library.cms.content.database.models.promo.Promo
import com.pl.library.cms.content.database.models.video.Video

/** Builds the stored content model that a payload's "type" names. */
object ContentFactory {

    /**
     * registerTypeAdapter binds ContentJsonDeserializer to the Content type exactly, not to its
     * subclasses.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Content::class.java, ContentJsonDeserializer()).create()

    fun create(type: String, json: JsonObject): Content = gson.fromJson(json, classOf(type))

    /**
     * The type is lowercased before matching, so "Photo" and "photo" reach the same branch. A type
     * with no branch throws JsonParseException.
     */
    private fun classOf(type: String): Class<out Content> = when (type.lowercase()) {
        Content.TYPE_TEXT -> News::class.java
        Content.TYPE_PHOTO -> Photo::class.java
        Content.TYPE_VIDEO -> Video::class.java
        Content.TYPE_PROMO -> Promo::class.java
        Content.TYPE_PLAYLIST -> Playlist::class.java
        else -> throw JsonParseException("Unknown content type: $type")
    }
}
