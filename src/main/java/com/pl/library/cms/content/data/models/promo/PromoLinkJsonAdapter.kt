/*
 * Converts PromoLink to and from JSON with Moshi using the same scheme. fromJson matches the four
 * keys by index, records the ones present in a bitmask and builds the object through a cached
 * defaults-taking constructor. toJson writes all four fields.
 */
package com.pl.library.cms.content.data.models.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class PromoLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoLink>() {
    /**
     * Indices 0 to 3 match the mask bits 0x1, 0x2, 0x4 and 0x8 that fromJson clears, and the
     * constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentId", "promoUrl", "linkText", "external")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "parentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promoUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "external")

    @Volatile
    private var constructorRef: Constructor<PromoLink>? = null

    override fun toString(): String = StringBuilder(31)
        .append("GeneratedJsonAdapter(").append("PromoLink").append(')')
        .toString()

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PromoLink {
        var parentId: Long = 0
        var promoUrl: String? = null
        var linkText: String? = null
        var external: Boolean? = null
        // A cleared bit marks a field read from JSON; set bits make the constructor use its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentId", "parentId", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    promoUrl = stringAdapter.fromJson(reader)
                    if (promoUrl == null) {
                        throw Util.unexpectedNull("promoUrl", "promoUrl", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    linkText = stringAdapter.fromJson(reader)
                    if (linkText == null) {
                        throw Util.unexpectedNull("linkText", "linkText", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    // An explicit JSON null clears bit 3, so external becomes null rather than its
                    // default of false.
                    external = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("NAME_SHADOWING") var constructorRef = constructorRef
        if (constructorRef == null) {
            // The types must follow PromoLink's parameter order exactly, followed by the Int mask
            // and the marker; null is passed in the marker slot below.
            constructorRef = PromoLink::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(parentId, promoUrl, linkText, external, mask0, null)
    }

    /**
     * A null PromoLink throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PromoLink?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentId")
        longAdapter.toJson(writer, value_.parentId)

        writer.name("promoUrl")
        stringAdapter.toJson(writer, value_.promoUrl)

        writer.name("linkText")
        stringAdapter.toJson(writer, value_.linkText)

        writer.name("external")
        nullableBooleanAdapter.toJson(writer, value_.external)

        writer.endObject()
    }
}
