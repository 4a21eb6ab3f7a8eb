/*
 * Converts News objects to and from JSON objects with Moshi, using one JSON key per property.
 * Field initializers ask the supplied Moshi for a delegate adapter for each property type.
 * fromJson reads keys in any order into locals and records in a bitmask which keys appeared. It
 * then builds News through its defaults-aware constructor, which it finds by reflection once and
 * caches. toJson writes all 24 keys in a fixed order through the same delegates.
 */
package com.pl.library.cms.content.data.models.news

import com.pl.library.cms.content.data.models.Content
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

/**
 * Every delegate is resolved in the field initializers, so lookup cost is paid once per adapter
 * instance, not on each fromJson call.
 */
public class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {
  /**
   * selectName returns a key's position in this table, and the when branches in fromJson are keyed
   * by those positions: 0 is id, 8 is cmsPath, 23 is titleUrlSegment. Reordering the table without
   * renumbering the branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "tags",
      "references", "related", "title", "description", "subtitle", "cmsPath", "leadMediaId",
      "onDemandUrl", "language", "publishFrom", "author", "canonicalUrl", "imageUrl", "body",
      "leadMediaType", "leadMedia", "position", "date", "hotlinkUrl", "metadata", "titleUrlSegment")

  /**
   * Shared by id and leadMediaId; fromJson turns a JSON null from it into an error instead of
   * storing a value.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One adapter serves every nullable text property; the trailing name only labels the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Tag::class.java), emptySet(),
      "tags")

  private val nullableCollectionOfReferenceAdapter: JsonAdapter<Collection<Reference>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Reference::class.java),
      emptySet(), "references")

  private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(),
      "related")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cmsPath")

  /**
   * Boxed Long, so a JSON null for publishFrom stays null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "publishFrom")

  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "leadMedia")

  /**
   * Boxed Int, so a JSON null for position stays null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "position")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<News>? = null

  /**
   * 26 is the exact length of the result: 21 characters of prefix, 4 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("News").append(')') }

  /**
   * Consumes exactly one JSON object from reader. It fails with Util.unexpectedNull when id,
   * cmsPath or leadMediaId is present with a JSON null. Errors from the delegates propagate
   * unchanged.
   */
  override fun fromJson(reader: JsonReader): News {
    // These starting values only matter as placeholders: a key absent from the input leaves its
    // mask bit set, so the constructor substitutes the property's default where one is declared.
    var id: Long = 0L
    var type: String? = null
    var tags: Collection<Tag>? = null
    var references: Collection<Reference>? = null
    var related: List<Related>? = null
    var title: String? = null
    var description: String? = null
    var subtitle: String? = null
    var cmsPath: String? = null
    var leadMediaId: Long = 0L
    var onDemandUrl: String? = null
    var language: String? = null
    var publishFrom: Long? = null
    var author: String? = null
    var canonicalUrl: String? = null
    var imageUrl: String? = null
    var body: String? = null
    var leadMediaType: String? = null
    var leadMedia: Content? = null
    var position: Int? = null
    var date: String? = null
    var hotlinkUrl: String? = null
    var metadata: Map<String, Any>? = null
    var titleUrlSegment: String? = null
    // Bit i stands for constructor parameter i. Starting at -1 (all 32 bits set) marks every
    // parameter as missing, and each branch clears its bit after reading the key. Example: input
    // with only id and cmsPath gives -1 and 0xfffffffe and 0xfffffeff = 0xfffffefe, so every other
    // parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched name is consumed by selectName; on -1 the name is still pending, which is why
      // the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id raises an error naming the property and the reader's path, rather
          // than leaving id at 0.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe clears bit 0, the position of id; each later branch clears the bit matching
          // its own index.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears the bit, so null is passed to the constructor and
          // overrides any default; only an absent key gets the default.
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
        4 -> related = nullableListOfRelatedAdapter.fromJson(reader)
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // Unlike the other text properties, a JSON null for cmsPath is rejected.
          cmsPath = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cmsPath", "cmsPath", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          leadMediaId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("leadMediaId", "leadMediaId", reader)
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
          author = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          canonicalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          leadMediaType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          leadMedia = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          hotlinkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          titleUrlSegment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys never stop the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving reader positioned after this object for the caller.
    reader.endObject()
    // The reflective lookup runs only while constructorRef is null. The types are News's
    // properties in order, followed by the int mask and the DefaultConstructorMarker that Kotlin
    // adds for constructors with default arguments. id and leadMediaId are primitive long, while
    // publishFrom and position are boxed. If News's properties change, this list must change with
    // them, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<News> = this.constructorRef ?: News::class.java.getDeclaredConstructor(Long::class.java, String::class.java, Collection::class.java, Collection::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Content::class.java, Integer::class.java, String::class.java, String::class.java, Map::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the parameter order above. Reflection unboxes id, leadMediaId and mask0
    // into their primitive slots. The marker is always null. An exception thrown inside the
    // constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        id,
        type,
        tags,
        references,
        related,
        title,
        description,
        subtitle,
        cmsPath,
        leadMediaId,
        onDemandUrl,
        language,
        publishFrom,
        author,
        canonicalUrl,
        imageUrl,
        body,
        leadMediaType,
        leadMedia,
        position,
        date,
        hotlinkUrl,
        metadata,
        titleUrlSegment,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every key, in the same order as the options table. Null properties go through the
   * nullable delegates, and the writer's serializeNulls setting decides whether those pairs appear
   * in the output.
   */
  override fun toJson(writer: JsonWriter, value: News?) {
    // A null News is rejected here; wrapping this adapter with nullSafe() is the way to write
    // null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("tags")
    nullableCollectionOfTagAdapter.toJson(writer, value.tags)
    writer.name("references")
    nullableCollectionOfReferenceAdapter.toJson(writer, value.references)
    writer.name("related")
    nullableListOfRelatedAdapter.toJson(writer, value.related)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("cmsPath")
    stringAdapter.toJson(writer, value.cmsPath)
    writer.name("leadMediaId")
    longAdapter.toJson(writer, value.leadMediaId)
    writer.name("onDemandUrl")
    nullableStringAdapter.toJson(writer, value.onDemandUrl)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("publishFrom")
    nullableLongAdapter.toJson(writer, value.publishFrom)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value.author)
    writer.name("canonicalUrl")
    nullableStringAdapter.toJson(writer, value.canonicalUrl)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("leadMediaType")
    nullableStringAdapter.toJson(writer, value.leadMediaType)
    writer.name("leadMedia")
    nullableContentAdapter.toJson(writer, value.leadMedia)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("hotlinkUrl")
    nullableStringAdapter.toJson(writer, value.hotlinkUrl)
    writer.name("metadata")
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name("titleUrlSegment")
    nullableStringAdapter.toJson(writer, value.titleUrlSegment)
    writer.endObject()
  }
}
