/*
 * Reads and writes VariantsItem JSON. Width and height share one nullable Int adapter, url uses a
 * String adapter, and tag uses whatever adapter Moshi supplies for TagsItem, so nested tag objects
 * are parsed by that adapter. Reading tracks the keys seen in a bitmask. It then builds the item
 * through Kotlin's synthetic defaults constructor, which is found by reflection and cached after
 * first use.
 */
package com.pl.library.cms.content.data.basecontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class VariantsItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<VariantsItem>() {

	private val options: JsonReader.Options = JsonReader.Options.of("width", 
			"height", 
			"url", 
			"tag")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
			"width")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "url")

	private val nullableTagsItemAdapter: JsonAdapter<TagsItem?> = moshi.adapter<TagsItem?>(TagsItem::class.java,
			emptySet(), "tag")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): com.pl.library.cms.content.data.basecontent.VariantsItem {
		// Bit n is cleared when the key at options index n is read. For example, input with only
		// width and url clears bits 0 and 2, leaving bits 1 and 3 set, so height and tag get their
		// defaults.
		var result: Int = -1
		var width: Int? = null
		var height: Int? = null
		var url: String? = null
		var tag: TagsItem? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					width = nullableIntAdapter.fromJson(reader)
					result = result and 0xfffffffe.toInt()
				}
				1 -> {
					height = nullableIntAdapter.fromJson(reader)
					result = result and 0xfffffffd.toInt()
				}
				2 -> {
					url = nullableStringAdapter.fromJson(reader)
					result = result and 0xfffffffb.toInt()
				}
				3 -> {
					// A JSON null for tag gives null here and still clears bit 3, so null is
					// passed explicitly instead of the default.
					tag = nullableTagsItemAdapter.fromJson(reader)
					result = result and 0xfffffff7.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Several threads calling this for the first time may each do this lookup, and each stores
		// an equivalent constructor.
		val constructorRef = this.constructorRef ?:
				VariantsItem::class.java.getDeclaredConstructor(
					Int::class.javaObjectType,
					Int::class.javaObjectType,
					String::class.java,
					TagsItem::class.java,
					Int::class.javaPrimitiveType, 
					DefaultConstructorMarker::class.java).apply {
			this@VariantsItemJsonAdapter.constructorRef = this
		}
		return constructorRef.newInstance(
			width,
			height,
			url,
			tag,
			result,
			null)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value: com.pl.library.cms.content.data.basecontent.VariantsItem?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("width")
		nullableIntAdapter.toJson(writer, value.width)
		writer.name("height")
		nullableIntAdapter.toJson(writer, value.height)
		writer.name("url")
		nullableStringAdapter.toJson(writer, value.url)
		writer.name("tag")
		nullableTagsItemAdapter.toJson(writer, value.tag)
		writer.endObject()
	}

	/**
	 * The capacity of 34 matches the length of the built string.
	 */
	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("VariantsItem").append(')')
	}

	@Volatile
	private var constructorRef: Constructor<VariantsItem>? = null

}
