package com.pl.library.cms.nam.data.dto

import com.squareup.moshi.JsonClass

/** A widget as the CMS sends it: an id, a name and typed key/value fields. */
@JsonClass(generateAdapter = true)
data class NamWidgetDto(val widget: Widget? = null) {

    @JsonClass(generateAdapter = true)
    data class Widget(
        val id: String? = null,
        val name: String? = null,
        val fields: List<Field>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Field(
        val key: String? = null,
        val value: String? = null,
        val type: String? = null
    )
}
