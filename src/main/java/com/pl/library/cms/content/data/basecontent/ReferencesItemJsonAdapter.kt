/*
 * Converts ReferencesItem to and from JSON with hand-written Moshi logic for its three keys. Each
 * value goes through a nullable adapter taken once from the Moshi instance when the adapter is
 * built. Reading fills local variables as keys arrive and builds the item once the object closes.
 * Writing always emits label, id and type in that fixed order.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ReferencesItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ReferencesItem>() {

	/**
	 * These indexes must match the when branches in fromJson: label is 0, id is 1 and type is 2.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("label", 
			"id", 
			"type")

	private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
			"label")

	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
			"id")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "type")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): com.pl.library.cms.content.data.basecontent.ReferencesItem {
		var label: Any? = null
		var id: Long? = null
		var type: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key missing from the input leaves its field null, and a repeated key keeps the
				// last value read.
				0 -> label = nullableAnyAdapter.fromJson(reader)
				1 -> id = nullableLongAdapter.fromJson(reader)
				2 -> type = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ReferencesItem(
			label = label,
			id = id,
			type = type
		)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value: com.pl.library.cms.content.data.basecontent.ReferencesItem?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("label")
		nullableAnyAdapter.toJson(writer, value.label)
		writer.name("id")
		nullableLongAdapter.toJson(writer, value.id)
		writer.name("type")
		nullableStringAdapter.toJson(writer, value.type)
		writer.endObject()
	}

	/**
	 * The capacity of 36 is the exact length of the resulting string.
	 */
	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("ReferencesItem").append(')')
	}
}
