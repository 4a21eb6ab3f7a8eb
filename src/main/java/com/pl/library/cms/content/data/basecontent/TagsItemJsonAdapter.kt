/*
 * Reads and writes TagsItem JSON, passing each value to a nullable Moshi adapter. While reading,
 * it records in a bitmask which keys appeared. It then calls Kotlin's synthetic defaults
 * constructor through reflection, so that absent properties receive their declared defaults. The
 * constructor is looked up on first use and kept in a volatile field after that.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TagsItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TagsItem>() {

	private val options: JsonReader.Options = JsonReader.Options.of("id", 
			"label")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
			"id")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "label")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): com.pl.library.cms.content.data.basecontent.TagsItem {
		// Every bit starts set, which means "use the default", and each key found clears its bit.
		// For example, if only label is present, bit 1 is cleared and bit 0 stays set, so id takes
		// its default.
		var result: Int = -1
		var id: Int? = null
		var label: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = nullableIntAdapter.fromJson(reader)
					result = result and 0xfffffffe.toInt()
				}
				1 -> {
					label = nullableStringAdapter.fromJson(reader)
					result = result and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The parameter types mirror the synthetic constructor: the two properties, then the mask,
		// then a marker that is always passed as null.
		val constructorRef = this.constructorRef ?:
				TagsItem::class.java.getDeclaredConstructor(
					Int::class.javaObjectType,
					String::class.java,
					Int::class.javaPrimitiveType, 
					DefaultConstructorMarker::class.java).apply {
			this@TagsItemJsonAdapter.constructorRef = this
		}
		return constructorRef.newInstance(
			id,
			label,
			result,
			null)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value: com.pl.library.cms.content.data.basecontent.TagsItem?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		nullableIntAdapter.toJson(writer, value.id)
		writer.name("label")
		nullableStringAdapter.toJson(writer, value.label)
		writer.endObject()
	}

	/**
	 * The capacity of 30 equals the length of the built string.
	 */
	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("TagsItem").append(')')
	}

	@Volatile
	private var constructorRef: Constructor<TagsItem>? = null

}
