/*
 * Reads and writes Player as JSON objects with Moshi, handing each property to a per-type adapter
 * fetched once in the constructor. fromJson matches keys against options, requires id and name,
 * and records in mask0 which of the other 22 properties appeared. It then builds Player through a
 * constructor found by reflection that fills in defaults for absent properties, and caches that
 * constructor in constructorRef for later calls. toJson writes all 24 properties in the same fixed
 * order as the options list.
 */
package com.pl.library.cms.rugby.data.models.player

import com.pl.library.cms.rugby.data.models.Name
import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerJsonAdapter(moshi: Moshi) : JsonAdapter<Player>() {
  /**
   * Each name's index here is the value selectName returns and the when branch in fromJson that
   * handles it, so inserting or reordering a name shifts every later branch and the mask bit it
   * clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nickname",
      "maiden", "pob", "dob", "dod", "age", "country", "height", "weight", "gender",
      "hallOfFameInducted", "firstMatch", "lastMatch", "hasBeenImpactPlayer",
      "hasBeenPlayerOfFinal", "isPlayerOfTheMatchNominee", "isPlayerOfTheMatch", "isForward",
      "isReplacement", "hasLeftSquad", "caps", "role")

  /**
   * Non-null String adapter, used only for id; a JSON null still comes back from fromJson as null,
   * which the caller checks.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(), "name")

  /**
   * Shared by every optional String property (nickname, maiden, pob, country, gender, role); the
   * trailing name is just the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(),
      "dob")

  private val nullableAgeAdapter: JsonAdapter<Age?> = moshi.adapter(Age::class.java, emptySet(),
      "age")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hallOfFameInducted")

  /**
   * Filled on the first fromJson; concurrent first calls may each look the constructor up and
   * store it, and later calls reuse whichever was stored.
   */
  @Volatile
  private var constructorRef: Constructor<Player>? = null

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Player)": 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Player").append(')') }

  /**
   * Keys may come in any order; a repeated key overwrites the earlier value, and for an optional
   * key its bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): Player {
    reader.beginObject()
    var id: String? = null
    var name: Name? = null
    var nickname: String? = null
    var maiden: String? = null
    var pob: String? = null
    var dob: Time? = null
    var dod: Time? = null
    var age: Age? = null
    var country: String? = null
    var height: Int? = null
    var weight: Int? = null
    var gender: String? = null
    var hallOfFameInducted: Boolean? = null
    var firstMatch: Time? = null
    var lastMatch: Time? = null
    var hasBeenImpactPlayer: Boolean? = null
    var hasBeenPlayerOfFinal: Boolean? = null
    var isPlayerOfTheMatchNominee: Boolean? = null
    var isPlayerOfTheMatch: Boolean? = null
    var isForward: Boolean? = null
    var isReplacement: Boolean? = null
    var hasLeftSquad: Boolean? = null
    var caps: Int? = null
    var role: String? = null
    // All bits start set, and each optional key read clears the bit at its options index (2 to
    // 23); a bit still set at construction makes the constructor use that parameter's default.
    // Bits 0 and 1 (id, name) and 24 to 31 are never cleared. Example: JSON with only id, name and
    // dob gives -1 and ~(1 shl 5) = 0xffffffdf, so dob is passed and the other 21 optional
    // properties take defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit null for id fails here via unexpectedNull, while a missing id fails only
          // after the object ends, via missingProperty.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          // Clears bit 2 even when the value read is JSON null, so an explicit null is passed to
          // the constructor instead of nickname's default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maiden = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pob = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dob = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          dod = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // Age has its own adapter; a null here clears bit 7 just like any other optional key.
          age = nullableAgeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          hallOfFameInducted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          firstMatch = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          lastMatch = nullableTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          hasBeenImpactPlayer = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          hasBeenPlayerOfFinal = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isPlayerOfTheMatchNominee = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          isPlayerOfTheMatch = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          isForward = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          isReplacement = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          hasLeftSquad = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          caps = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          role = nullableStringAdapter.fromJson(reader)
          // role is the last optional property and bit 23 is the highest bit any key clears.
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so unknown keys
          // are never an error.
          reader.skipValue()
        }
      }
    }
    // The whole object must be consumed before construction; the lookup below lists the 24
    // property types in declaration order, then a primitive int for mask0 and the marker type.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        Player::class.java.getDeclaredConstructor(
        String::class.java,
        Name::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Time::class.java,
        Time::class.java,
        Age::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        Boolean::class.javaObjectType,
        Time::class.java,
        Time::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments must follow the lookup's parameter order exactly; id and name are checked first,
    // so a missing required key throws before any reflection call, and the trailing null fills the
    // marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        nickname,
        maiden,
        pob,
        dob,
        dod,
        age,
        country,
        height,
        weight,
        gender,
        hallOfFameInducted,
        firstMatch,
        lastMatch,
        hasBeenImpactPlayer,
        hasBeenPlayerOfFinal,
        isPlayerOfTheMatchNominee,
        isPlayerOfTheMatch,
        isForward,
        isReplacement,
        hasLeftSquad,
        caps,
        role,
        mask0,
        null)
  }

  /**
   * Writes every property, nulls included; whether a null field's name appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Player?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("maiden")
    nullableStringAdapter.toJson(writer, value.maiden)
    writer.name("pob")
    nullableStringAdapter.toJson(writer, value.pob)
    writer.name("dob")
    nullableTimeAdapter.toJson(writer, value.dob)
    writer.name("dod")
    nullableTimeAdapter.toJson(writer, value.dod)
    writer.name("age")
    nullableAgeAdapter.toJson(writer, value.age)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("hallOfFameInducted")
    nullableBooleanAdapter.toJson(writer, value.hallOfFameInducted)
    writer.name("firstMatch")
    nullableTimeAdapter.toJson(writer, value.firstMatch)
    writer.name("lastMatch")
    nullableTimeAdapter.toJson(writer, value.lastMatch)
    writer.name("hasBeenImpactPlayer")
    nullableBooleanAdapter.toJson(writer, value.hasBeenImpactPlayer)
    writer.name("hasBeenPlayerOfFinal")
    nullableBooleanAdapter.toJson(writer, value.hasBeenPlayerOfFinal)
    writer.name("isPlayerOfTheMatchNominee")
    nullableBooleanAdapter.toJson(writer, value.isPlayerOfTheMatchNominee)
    writer.name("isPlayerOfTheMatch")
    nullableBooleanAdapter.toJson(writer, value.isPlayerOfTheMatch)
    writer.name("isForward")
    nullableBooleanAdapter.toJson(writer, value.isForward)
    writer.name("isReplacement")
    nullableBooleanAdapter.toJson(writer, value.isReplacement)
    writer.name("hasLeftSquad")
    nullableBooleanAdapter.toJson(writer, value.hasLeftSquad)
    writer.name("caps")
    nullableIntAdapter.toJson(writer, value.caps)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value.role)
    writer.endObject()
  }
}
