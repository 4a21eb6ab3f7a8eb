/*
 * Holds one photo record as Gson reads it from JSON. Each property is bound through
 * @SerializedName to the JSON key of the same spelling. The class holds no logic and only carries
 * the parsed values.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.content.data.models.tag.Tag

/**
 * Every property is nullable, so a missing or null JSON key arrives as null and readers must check
 * each one. Properties typed Any?, and the items of references and related, keep Gson's generic
 * form (maps, lists, strings or doubles), so callers must cast them before use. The tags entries
 * become library Tag objects.
 */
data class PhotoResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("accountId")
    val accountId: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("location")
    val location: Any?,
    @SerializedName("coordinates")
    val coordinates: List<Double>?,
    @SerializedName("commentsOn")
    val commentsOn: Boolean?,
    @SerializedName("copyright")
    val copyright: Any?,
    @SerializedName("publishFrom")
    val publishFrom: Long?,
    @SerializedName("publishTo")
    val publishTo: Long?,
    @SerializedName("tags")
    val tags: List<Tag>?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("additionalInfo")
    val additionalInfo: Any?,
    @SerializedName("canonicalUrl")
    val canonicalUrl: String?,
    @SerializedName("references")
    val references: List<Any>?,
    @SerializedName("related")
    val related: List<Any>?,
    @SerializedName("metadata")
    val metadata: Any?,
    @SerializedName("titleTranslations")
    val titleTranslations: Any?,
    @SerializedName("lastModified")
    val lastModified: Long?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("onDemandUrl")
    val onDemandUrl: String?,
    @SerializedName("originalDetails")
    val originalDetails: Any?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
