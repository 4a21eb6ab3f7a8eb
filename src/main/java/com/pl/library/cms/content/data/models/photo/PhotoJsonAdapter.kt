/*
 * Converts Photo objects to and from JSON objects with Moshi, giving each field type its own
 * delegate adapter taken from the Moshi instance. fromJson reads names in any order and skips
 * unknown ones. A bit mask records which of the 18 fields were present, and the result is built
 * through Photo's defaults constructor so that absent fields take their declared defaults. That
 * constructor is looked up by reflection once and then cached for later calls. toJson writes every
 * field back in a fixed order.
 */
package com.pl.library.cms.content.data.models.photo

import com.pl.library.cms.content.data.models.reference.Reference
import com.pl.library.cms.content.data.models.related.Related
import com.pl.library.cms.content.data.models.tag.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {
  /**
   * selectName returns a name's index in this list, and that index picks both the when branch and
   * the mask bit, so any reordering must also change both of those.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "tags", "references",
      "related", "title", "subtitle", "leadMediaId", "description", "cmsPath", "onDemandUrl",
      "language", "publishFrom", "metadata", "variants", "date", "imageUrl", "titleUrlSegment")

  /**
   * The primitive long adapter serves id and leadMediaId, which cannot be null in Photo.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Tag::class.java), emptySet(),
      "tags")

  private val nullableCollectionOfReferenceAdapter:
      JsonAdapter<Collection<Reference>?> = moshi.adapter(Types.newParameterizedType(Collection::class.java, Reference::class.java), emptySet(), "references")

  private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(),
      "related")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cmsPath")

  /**
   * The boxed Long type lets publishFrom accept a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "publishFrom")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "metadata")

  private val nullableCollectionOfPhotoVariantAdapter: JsonAdapter<Collection<PhotoVariant>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, PhotoVariant::class.java),
      emptySet(), "variants")

  @Volatile
  private var constructorRef: Constructor<Photo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Photo"})"

  override fun fromJson(reader: JsonReader): Photo {
    // Every bit starts set, and reading field i clears bit i. For example, JSON holding only id
    // and cmsPath clears bits 0 and 9, which gives -514. The bits that stay set tell the
    // constructor to use the default for those parameters.
    var mask0 = -1
    reader.beginObject()
    // This 0L is only a placeholder: if id is absent, its bit stays set and the constructor
    // ignores the value passed.
    var id: Long = 0L
    var type: String? = null
    var tags: Collection<Tag>? = null
    var references: Collection<Reference>? = null
    var related: List<Related>? = null
    var title: String? = null
    var subtitle: String? = null
    var leadMediaId: Long = 0L
    var description: String? = null
    var cmsPath: String? = null
    var onDemandUrl: String? = null
    var language: String? = null
    var publishFrom: Long? = null
    var metadata: Map<String, Any>? = null
    var variants: Collection<PhotoVariant>? = null
    var date: String? = null
    var imageUrl: String? = null
    var titleUrlSegment: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and value are both skipped, so extra JSON keys never cause a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id is rejected with an error naming the field and reader path, while a
          // missing id falls back to the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tags = nullableCollectionOfTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          references = nullableCollectionOfReferenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          related = nullableListOfRelatedAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          leadMediaId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadMediaId", "leadMediaId", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Like id, cmsPath rejects a null value but may still be missing from the JSON.
          cmsPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmsPath",
              "cmsPath", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          onDemandUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          publishFrom = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          variants = nullableCollectionOfPhotoVariantAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          titleUrlSegment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    // Consumes the closing brace, and fails if the object is left unfinished.
    reader.endObject()
    // Always goes through the synthetic defaults constructor; mask0 marks the fields that were absent.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?:
        Photo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, Collection::class.java, Collection::class.java,
        List::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Long::class.javaObjectType, Map::class.java, Collection::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
    // The arguments must follow the parameter types listed in the lookup above, with the mask
    // after the 18 fields and null last for the marker parameter.
    return localConstructor.newInstance(
        id,
        type,
        tags,
        references,
        related,
        title,
        subtitle,
        leadMediaId,
        description,
        cmsPath,
        onDemandUrl,
        language,
        publishFrom,
        metadata,
        variants,
        date,
        imageUrl,
        titleUrlSegment,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Photo?) {
    if (value_ == null) {
      // Null is refused here, so callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 18 names are written in options order, and whether null values actually appear depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("tags")
    nullableCollectionOfTagAdapter.toJson(writer, value_.tags)
    writer.name("references")
    nullableCollectionOfReferenceAdapter.toJson(writer, value_.references)
    writer.name("related")
    nullableListOfRelatedAdapter.toJson(writer, value_.related)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("leadMediaId")
    longAdapter.toJson(writer, value_.leadMediaId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("cmsPath")
    stringAdapter.toJson(writer, value_.cmsPath)
    writer.name("onDemandUrl")
    nullableStringAdapter.toJson(writer, value_.onDemandUrl)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("publishFrom")
    nullableLongAdapter.toJson(writer, value_.publishFrom)
    writer.name("metadata")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name("variants")
    nullableCollectionOfPhotoVariantAdapter.toJson(writer, value_.variants)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("titleUrlSegment")
    nullableStringAdapter.toJson(writer, value_.titleUrlSegment)
    writer.endObject()
  }
}
