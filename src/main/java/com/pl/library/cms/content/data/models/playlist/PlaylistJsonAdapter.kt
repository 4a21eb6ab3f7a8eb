/*
 * Converts Playlist to and from JSON objects with Moshi, using one nested adapter per field type,
 * including ones for tags, references, related items, the entry list and page info. fromJson
 * gathers the twenty-one known keys into locals, skips unknown keys, and then builds the object
 * through Playlist's synthetic default-argument constructor. It passes a bit mask that marks which
 * parameters were supplied. toJson writes the same twenty-one names in a fixed order. The
 * reflective constructor is looked up on the first read and cached for later calls.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.base.model.PageInfo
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

class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
  /**
   * The index in this list is the value selectName returns, and the when branches in fromJson are
   * numbered to match. Inserting or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "tags", "references",
      "related", "subtitle", "cmsPath", "title", "description", "leadMediaId", "onDemandUrl",
      "language", "publishFrom", "metadata", "titleUrlSegment", "coverItem", "items", "date",
      "coverItemId", "coverItemType", "pageInfo")

  /**
   * Shared by the two non-null Long fields, id and leadMediaId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by every String? field: type, subtitle, title, description, onDemandUrl, language,
   * titleUrlSegment, date and coverItemType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Collection and List adapters are built from parameterized types so that Moshi resolves element
   * adapters for Tag, Reference, Related and PlaylistEntry.
   */
  private val nullableCollectionOfTagAdapter: JsonAdapter<Collection<Tag>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Tag::class.java),
      emptySet(), "tags")

  private val nullableCollectionOfReferenceAdapter: JsonAdapter<Collection<Reference>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, Reference::class.java),
      emptySet(), "references")

  private val nullableListOfRelatedAdapter: JsonAdapter<List<Related>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(),
      "related")

  /**
   * Only cmsPath uses the non-null String adapter; a JSON null for it throws in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cmsPath")

  /**
   * The boxed Long type lets publishFrom and coverItemId read and write null, unlike longAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "publishFrom")

  /**
   * Metadata values are typed Any?, so nested values come back as Moshi's generic maps, lists,
   * strings, booleans and Double numbers.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "metadata")

  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "coverItem")

  /**
   * Each playlist item goes through the PlaylistEntry adapter that this Moshi instance resolves
   * for that type.
   */
  private val nullableCollectionOfPlaylistEntryAdapter: JsonAdapter<Collection<PlaylistEntry>?> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java, PlaylistEntry::class.java),
      emptySet(), "items")

  private val nullablePageInfoAdapter: JsonAdapter<PageInfo?> = moshi.adapter(PageInfo::class.java,
      emptySet(), "pageInfo")

  /**
   * Cached reflective constructor. Volatile publishes it across threads, and a race on first use
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Playlist>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Playlist)"

  override fun fromJson(reader: JsonReader): Playlist {
    // The non-null locals start at 0L or null only as placeholders. When a key is missing, its
    // mask bit stays set and the constructor substitutes the declared default instead.
    var id: Long = 0L
    var type: String? = null
    var tags: Collection<Tag>? = null
    var references: Collection<Reference>? = null
    var related: List<Related>? = null
    var subtitle: String? = null
    var cmsPath: String? = null
    var title: String? = null
    var description: String? = null
    var leadMediaId: Long = 0L
    var onDemandUrl: String? = null
    var language: String? = null
    var publishFrom: Long? = null
    var metadata: Map<String, Any?>? = null
    var titleUrlSegment: String? = null
    var coverItem: Content? = null
    var items: Collection<PlaylistEntry>? = null
    var date: String? = null
    var coverItemId: Long? = null
    var coverItemType: String? = null
    var pageInfo: PageInfo? = null
    // Each bit still set tells the constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id, leadMediaId or cmsPath throws an error naming the field
          // and reader path; only an absent key falls back to the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Bit n of mask0 stands for constructor parameter n, and clearing it marks the value as
          // supplied. Example: id is parameter 0, so 0xfffffffe clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for a nullable field still clears its bit, so the constructor receives
          // null rather than the default.
          tags = nullableCollectionOfTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          references = nullableCollectionOfReferenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> related = nullableListOfRelatedAdapter.fromJson(reader)
        5 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          cmsPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmsPath",
              "cmsPath", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          leadMediaId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadMediaId",
              "leadMediaId", reader)
          // leadMediaId is parameter 9, so its mask 0xfffffdff clears bit 9 (value 0x200).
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
          // A JSON null here leaves publishFrom null, because this adapter accepts null.
          publishFrom = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          titleUrlSegment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          coverItem = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // items is parameter 16, so clearing with 0xfffeffff removes bit 16 (0x10000).
          items = nullableCollectionOfPlaylistEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          coverItemId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          coverItemType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> pageInfo = nullablePageInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The type list must match Playlist's synthetic constructor in order and in primitive versus
    // boxed form: long for id and leadMediaId, Long for publishFrom and coverItemId, then the Int
    // mask and the marker class. A mismatch makes the lookup fail.
    val localConstructor: Constructor<Playlist> = this.constructorRef
        ?: Playlist::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Collection::class.java, Collection::class.java, List::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            Long::class.javaObjectType, Map::class.java, String::class.java, Content::class.java,
            Collection::class.java, String::class.java, Long::class.javaObjectType,
            String::class.java, PageInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only id and cmsPath clears bits 0 and 6, giving mask0 = 0xFFFFFFBE. Every
    // other parameter then takes its declared default, and the final null fills the marker slot.
    return localConstructor.newInstance(
        id,
        type,
        tags,
        references,
        related,
        subtitle,
        cmsPath,
        title,
        description,
        leadMediaId,
        onDemandUrl,
        language,
        publishFrom,
        metadata,
        titleUrlSegment,
        coverItem,
        items,
        date,
        coverItemId,
        coverItemType,
        pageInfo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Playlist?) {
    // Writing null is refused; callers wrap this adapter with nullSafe() if a null Playlist must
    // be written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list, one per property, and each value
    // passes through its field's adapter.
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
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("cmsPath")
    stringAdapter.toJson(writer, value.cmsPath)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("leadMediaId")
    longAdapter.toJson(writer, value.leadMediaId)
    writer.name("onDemandUrl")
    nullableStringAdapter.toJson(writer, value.onDemandUrl)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("publishFrom")
    // The boxed adapter hands a null publishFrom or coverItemId to the writer instead of failing
    // on unboxing.
    nullableLongAdapter.toJson(writer, value.publishFrom)
    writer.name("metadata")
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name("titleUrlSegment")
    nullableStringAdapter.toJson(writer, value.titleUrlSegment)
    writer.name("coverItem")
    nullableContentAdapter.toJson(writer, value.coverItem)
    writer.name("items")
    // Each PlaylistEntry in items is written by its own adapter, including its nested response
    // content.
    nullableCollectionOfPlaylistEntryAdapter.toJson(writer, value.items)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("coverItemId")
    nullableLongAdapter.toJson(writer, value.coverItemId)
    writer.name("coverItemType")
    nullableStringAdapter.toJson(writer, value.coverItemType)
    writer.name("pageInfo")
    nullablePageInfoAdapter.toJson(writer, value.pageInfo)
    writer.endObject()
  }
}
