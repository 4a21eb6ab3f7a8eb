/*
 * Turns widget DTOs into NamWidget models whose fields are flattened to a map from key to string.
 * Each field passes through parseField, which drops it when the key or value is missing. Depending
 * on the declared type, it then rewrites the value. DATE values become epoch milliseconds, TAG
 * JSON becomes comma-joined labels, and CONTENT_REFERENCE JSON becomes comma-joined type:reference
 * entries, all parsed with the injected Moshi instance.
 */
package com.pl.library.cms.nam.data.mapper

import com.pl.library.cms.nam.data.dto.NamWidgetDto
import com.pl.library.cms.nam.data.models.NamWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NamWidgetMapper(
    private val moshi: Moshi
) {

    /**
     * Parsed from TAG values; only label reaches the output, and id is read but ignored.
     */
    @JsonClass(generateAdapter = true)
    data class NamWidgetTag(
        val id: String? = null,
        val label: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class NamWidgetReference(
        @Json(name = "reference")
        val reference: String? = null,
        @Json(name = "type")
        val type: String? = null
    )

    /**
     * A null id or name becomes an empty string; when two fields share a key, toMap keeps the
     * later one.
     */
    fun toWidget(from: NamWidgetDto.Widget) = NamWidget(
        id = from.id ?: "",
        name = from.name ?: "",
        fields = from.fields?.mapNotNull { parseField(it) }?.toMap() ?: mapOf()
    )

    private fun parseField(field: NamWidgetDto.Field): Pair<String, String>? {
        val fieldKey = field.key
        var fieldValue = field.value
        // A literal "null" string is treated the same as a missing value, so the field is dropped.
        if (fieldValue == "null") {
            fieldValue = null
        }
        if (fieldKey != null && fieldValue != null) {
            // Any other type, or a null type, keeps its raw string value.
            when (field.type) {
                "DATE" -> {
                    fieldValue = parseDateToMillis(fieldValue)
                }
                "TAG" -> {
                    fieldValue = parseTags(fieldValue)
                }
                "CONTENT_REFERENCE" -> {
                    fieldValue = parseContentReferences(fieldValue)
                }
            }
            return fieldKey to fieldValue
        }
        return null
    }

    /**
     * For example "1970-01-01T00:00:01.000Z" yields "1000"; input that does not match throws a
     * ParseException, which propagates out of toWidget.
     */
    private fun parseDateToMillis(value: String): String {
        // Z is matched as a literal character, so the formatter's zone is set to UTC explicitly.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = formatter.parse(value)
        val time = date?.time
        return time.toString()
    }

    private fun parseTags(value: String): String{
        // A new list adapter is requested from Moshi on each call; malformed JSON throws and
        // aborts the whole widget mapping.
        val listType = Types.newParameterizedType(List::class.java, NamWidgetTag::class.java)
        val adapter: JsonAdapter<List<NamWidgetTag>> = moshi.adapter(listType)
        // For example [{"id":"1","label":"A"},{"id":"2"}] yields "A", and a JSON null yields an
        // empty string.
        return adapter.fromJson(value)?.mapNotNull { it.label }?.joinToString(",") ?: ""
    }

    /**
     * For example [{"type":"VIDEO","reference":"5"},{"type":"TEXT"}] yields "VIDEO:5,TEXT".
     */
    private fun parseContentReferences(value: String): String{
        val listType = Types.newParameterizedType(List::class.java, NamWidgetReference::class.java)
        val adapter: JsonAdapter<List<NamWidgetReference>> = moshi.adapter(listType)
        // References without a type are skipped; the ":reference" suffix is optional
        return adapter.fromJson(value)?.mapNotNull { it.type?.let { type -> "$type${it.reference?.let { ":$it" } ?: ""}" } }?.joinToString(",") ?: ""
    }
}
