/*
 * Rebuilds many different parcelable classes from an Android Parcel through one Parcelable.Creator
 * whose constructor argument picks the target class. Types 0 to 2 read a tagged layout through
 * safeparcel.ParcelHelper: the header gives the end position, each field starts with an int whose
 * low 16 bits name the field, unknown fields are skipped, and finishHeader closes the block. Other
 * types either hand the Parcel to the target class's own constructor or read plain values in a
 * fixed order. Because of this, the reads must follow the writer's order. newArray uses the same
 * type numbers to create typed arrays.
 */
package app.events.internal

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import consent.ConsentAction
import consent.ConsentBundle
import consent.ConsentEntry
import consent.ConsentGrant
import consent.ConsentLegacy
import consent.ConsentOptions
import consent.ConsentRequest
import consent.ConsentResponse
import consent.ConsentSettings
import consent.ConsentStatus
import consent.ConsentVendor
import flag.ParcelableFlag
import flexbox.FlexLayoutParams
import flexbox.FlexSpan
import graph.GraphResponseUtils
import maps.MapFactory
import packed.PackedValue
import page.PageBanner
import page.PageFooter
import page.PageHeader
import page.PageItem
import melvario.Main
import melvario.MelvaRioRoot
import token.AccessToken
import token.TokenData
import token.TokenInfo
import token.TokenMeta
import token.TokenPair
import token.TokenRecord
import token.TokenSession

/**
 * The type number is fixed per instance and selects which class is built in both createFromParcel
 * and newArray. T is never checked against it, so the casts to T are unchecked, and a creator
 * whose T does not match its type number fails only where the result is later used.
 */
internal class ParcelCreator<T>(
    private val type: Int
) : Parcelable.Creator<T> {

    /**
     * Each branch reads from the current position of source, so the reads in a branch must follow
     * the order in which the matching writer wrote the values.
     */
    override fun createFromParcel(source: Parcel): T {
        when (type) {
            0 -> {
                // beginHeader returns the position at which this object's data ends, and the loop
                // below keeps reading fields until dataPosition reaches it.
                val parcelSize = safeparcel.ParcelHelper.beginHeader(source)
                var str1: String? = null
                var p1: Long = 0L
                var p2: Int = 0

                while (source.dataPosition() < parcelSize) {
                    val fieldHeader = source.readInt()
                    // Only the low 16 bits of the header name the field, so a header of 0x00040002
                    // selects field 2; the reader for that field is still given the whole header.
                    val fieldId = (fieldHeader and 65535).toChar()
                    when (fieldId) {
                        '\u0001' -> {
                            str1 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        }
                        '\u0002' -> {
                            p1 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        }
                        '\u0003' -> {
                            p2 = safeparcel.ParcelHelper.readIntField(source, fieldHeader)
                        }
                        else -> {
                            // Fields with other numbers are passed over instead of failing, so
                            // data with extra fields still reads, and a local keeps its starting
                            // value when its field never appears.
                            safeparcel.ParcelHelper.skipUnknownField(source, fieldHeader)
                        }
                    }
                }

                // finishHeader is passed the end position that beginHeader returned, after the
                // loop has stopped at or past it.
                safeparcel.ParcelHelper.finishHeader(source, parcelSize)
                // Argument order differs from field order: field 3 goes first, then field 1, then
                // field 2. Missing fields arrive as 0, null and 0L.
                val obj = SimpleEvent(p2, str1, p1)
                return obj as T
            }
            // Same tagged layout as type 0, with field numbers 1 to 8; fields 4, 5 and 8 hold
            // optional numbers that may be absent.
            1 -> {
                val parcelSize2 = safeparcel.ParcelHelper.beginHeader(source)

                var avails: Int = 0
                var valStr1: String? = null
                // Boxed types let these optional values be null both when the field is missing and
                // when it is present with a size of zero.
                var valLong7: Long? = null
                var valFloat8: Float? = null
                var valStr9: String? = null
                var valStr10: String? = null
                var valDouble14: Double? = null
                var valLong: Long = 0L

                while (source.dataPosition() < parcelSize2) {
                    val fieldHeader = source.readInt()
                    when ((fieldHeader and 65535).toChar()) {
                        '\u0001' -> avails = safeparcel.ParcelHelper.readIntField(source, fieldHeader)
                        '\u0002' -> {
                            valStr1 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        }
                        '\u0003' -> valLong = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u0004' -> {
                            // A field size of 0 means the value is null; otherwise checkFieldSize
                            // is given the expected width (8 bytes for this Long, 4 for the Float,
                            // 8 for the Double) before the raw value is read.
                            val parcelSize3 = safeparcel.ParcelHelper.readFieldSize(source, fieldHeader)
                            valLong7 = if (parcelSize3 == 0) null else {
                                safeparcel.ParcelHelper.checkFieldSize(source, parcelSize3, 8)
                                source.readLong()
                            }
                        }
                        '\u0005' -> {
                            val parcelSize4 = safeparcel.ParcelHelper.readFieldSize(source, fieldHeader)
                            valFloat8 = if (parcelSize4 == 0) null else {
                                safeparcel.ParcelHelper.checkFieldSize(source, parcelSize4, 4)
                                source.readFloat()
                            }
                        }
                        '\u0006' -> valStr9 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0007' -> valStr10 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\b' -> {
                            val parcelSize5 = safeparcel.ParcelHelper.readFieldSize(source, fieldHeader)
                            valDouble14 = if (parcelSize5 == 0) null else {
                                safeparcel.ParcelHelper.checkFieldSize(source, parcelSize5, 8)
                                source.readDouble()
                            }
                        }
                        else -> safeparcel.ParcelHelper.skipUnknownField(source, fieldHeader)
                    }
                }

                safeparcel.ParcelHelper.finishHeader(source, parcelSize2)
                // The Long from field 3 is passed third, ahead of the optional fields 4, 5, 6, 7
                // and 8, which keep their field order.
                val obj = EventDetail(avails, valStr1, valLong, valLong7, valFloat8, valStr9, valStr10, valDouble14)
                return obj as T
            }
            2 -> {
                // Locals are named after the parcel field number they hold
                val parcelSize3 = safeparcel.ParcelHelper.beginHeader(source)
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var field8: String? = null
                var field12: String? = null
                var field19: String? = null
                var field21: Boolean? = null
                var field23: ArrayList<String>? = null
                var field24: String? = null
                var field27: String? = null
                var field35: String? = null
                var field6: Long = 0L
                var field7: Long = 0L
                var field13: Long = 0L
                var field14: Long = 0L
                var field22: Long = 0L
                var field29: Long = 0L
                var field34: Long = 0L
                // Starting values act as defaults for fields absent from the parcel: fields 9 and
                // 16 start true, the other non-null booleans start false, and numbers start at 0
                // unless set otherwise below.
                var field9: Boolean = true
                var field16: Boolean = true
                var field10: Boolean = false
                var field15: Int = 0
                var field18: Boolean = false
                var field28: Boolean = false
                var field32: Int = 0
                // -2147483648L is Int.MIN_VALUE widened to Long and is field 11's default.
                var field11: Long = -2147483648L
                // Fields 25, 26, 31 and 36 start as a non-null empty string, unlike the other
                // string fields, which start as null; readStringField replaces the starting value
                // when the field is present.
                var field25: String? = ""
                var field26: String? = ""
                var field31: String? = ""
                var field36: String? = ""
                // Field 30 defaults to 100 when it is absent.
                var field30: Int = 100

                while (source.dataPosition() < parcelSize3) {
                    val fieldHeader = source.readInt()
                    // Numbers with no branch here, such as 1, 17, 20, 33 or any number above 36,
                    // go to skipUnknownField.
                    when ((fieldHeader and 65535).toChar()) {
                        '\u0002' -> field2 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0003' -> field3 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0004' -> field4 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0005' -> field5 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0006' -> field6 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u0007' -> field7 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\b' -> field8 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\t' -> field9 = safeparcel.ParcelHelper.readBooleanField(source, fieldHeader)
                        '\n' -> field10 = safeparcel.ParcelHelper.readBooleanField(source, fieldHeader)
                        '\u000b' -> field11 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u000c' -> field12 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\r' -> field13 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u000e' -> field14 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u000f' -> field15 = safeparcel.ParcelHelper.readIntField(source, fieldHeader)
                        '\u0010' -> field16 = safeparcel.ParcelHelper.readBooleanField(source, fieldHeader)
                        '\u0012' -> field18 = safeparcel.ParcelHelper.readBooleanField(source, fieldHeader)
                        '\u0013' -> field19 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0015' -> {
                            // Field 21 is an optional boolean stored as a 4-byte int: size 0 gives
                            // null, any nonzero int gives true, and 0 gives false.
                            val parcelSize8 = safeparcel.ParcelHelper.readFieldSize(source, fieldHeader)
                            field21 = if (parcelSize8 == 0) null else {
                                safeparcel.ParcelHelper.checkFieldSize(source, parcelSize8, 4)
                                source.readInt() != 0
                            }
                        }
                        '\u0016' -> field22 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u0017' -> {
                            val parcelSize7 = safeparcel.ParcelHelper.readFieldSize(source, fieldHeader)
                            // The start position is saved before the list is read so the parcel
                            // position can be set from it afterwards.
                            val startPos = source.dataPosition()
                            if (parcelSize7 == 0) {
                                field23 = null
                            } else {
                                field23 = source.createStringArrayList()
                                // Jumping to startPos plus the declared size puts the parcel at
                                // the next field header however much the list read consumed, which
                                // keeps the loop aligned with the field layout.
                                source.setDataPosition(startPos + parcelSize7)
                            }
                        }
                        '\u0018' -> field24 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u0019' -> field25 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u001a' -> field26 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u001b' -> field27 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '\u001c' -> field28 = safeparcel.ParcelHelper.readBooleanField(source, fieldHeader)
                        '\u001d' -> field29 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '\u001e' -> field30 = safeparcel.ParcelHelper.readIntField(source, fieldHeader)
                        '\u001f' -> field31 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        ' ' -> field32 = safeparcel.ParcelHelper.readIntField(source, fieldHeader)
                        '\"' -> field34 = safeparcel.ParcelHelper.readLongField(source, fieldHeader)
                        '#' -> field35 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        '$' -> field36 = safeparcel.ParcelHelper.readStringField(source, fieldHeader)
                        else -> safeparcel.ParcelHelper.skipUnknownField(source, fieldHeader)
                    }
                }

                safeparcel.ParcelHelper.finishHeader(source, parcelSize3)
                // Arguments follow field-number order from 2 to 36, leaving out 1, 17, 20 and 33,
                // and match the names of the locals.
                val obj = ExtendedEvent(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36)
                return obj as T
            }
            // Main is built from a single string read from the parcel.
            3 -> return Main(source.readString()) as T
            4 -> {
                // The int is read and ignored to move past it; the singleton MelvaRioRoot is
                // returned in place of a new object.
                source.readInt()
                return MelvaRioRoot as T
            }
            5 -> {
                val packedVal = PackedValue(source).apply {
                    // PackedValue(source) runs first, so any data its constructor reads comes
                    // before this int, which is then stored in value.
                    this.value = source.readInt()
                }
                return packedVal as T
            }
            6 -> return AccessToken(source) as T
            7 -> return TokenPair(source) as T
            8 -> return TokenInfo(source) as T
            9 -> return TokenData(source) as T
            10 -> {
                // Reads three ints and then four strings in that fixed order. Nothing in the data
                // marks where a value starts, so any change to this order misreads every value
                // after it.
                val int1 = source.readInt()
                val int2 = source.readInt()
                val int3 = source.readInt()
                val str1 = source.readString()
                val str2 = source.readString()
                val str3 = source.readString()
                val str4 = source.readString()
                // The last three TokenRecord arguments do not come from the parcel; they are
                // always null, null and false.
                val null1 = null
                val null2 = null
                val bool1 = false
                return TokenRecord(int1, int2, int3, str1, str2, str3, str4, null1, null2, bool1) as T
            }
            11 -> return TokenSession(source) as T
            12 -> return TokenMeta(source) as T
            13 -> {
                // Starts from WRAP_CONTENT for both width and height with fixed starting values
                // for the flex properties, then sets the properties from parcel reads in the order
                // shown.
                val params = FlexLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.flexGrow = 0.0f
                    this.flexShrink = 1.0f
                    this.alignSelf = -1
                    this.flexBasisPercent = -1.0f
                    this.maxWidth = 0xFFFFFF
                    this.maxHeight = 0xFFFFFF

                    // The read order is flexGrow, flexShrink, alignSelf, flexBasisPercent,
                    // minWidth, minHeight, maxWidth, maxHeight, wrapBefore, then the margins in
                    // bottom, left, right, top order, then height and width. Data written in any
                    // other order is misread.
                    this.flexGrow = source.readFloat()
                    this.flexShrink = source.readFloat()
                    this.alignSelf = source.readInt()
                    this.flexBasisPercent = source.readFloat()
                    this.minWidth = source.readInt()
                    this.minHeight = source.readInt()
                    this.maxWidth = source.readInt()
                    this.maxHeight = source.readInt()
                    // wrapBefore is stored as one byte; any nonzero byte means true.
                    this.wrapBefore = source.readByte().toInt() != 0
                    this.bottomMargin = source.readInt()
                    this.leftMargin = source.readInt()
                    this.rightMargin = source.readInt()
                    this.topMargin = source.readInt()
                    this.height = source.readInt()
                    this.width = source.readInt()
                }
                return params as T
            }
            14 -> {
                val flexObj = FlexSpan().apply {
                    // start is read before end.
                    this.start = source.readInt()
                    this.end = source.readInt()
                }
                return flexObj as T
            }
            15 -> {
                val spanObj = ParcelableFlag(source).apply {
                    // The enabled flag is a byte read after ParcelableFlag(source) returns; any
                    // nonzero value means true.
                    this.enabled = source.readByte().toInt() != 0
                }
                return spanObj as T
            }
            16 -> return PageItem(source) as T
            17 -> return PageHeader(source) as T
            18 -> return PageFooter(source) as T
            19 -> return PageBanner(source) as T
            20 -> return ConsentAction(source) as T
            21 -> {
                // ConsentEntry is filled from three strings followed by two longs, the start time
                // and then the end time.
                val sessionObj = ConsentEntry().apply {
                    this.title = source.readString()
                    this.subtitle = source.readString()
                    this.description = source.readString()
                    this.startMillis = source.readLong()
                    this.endMillis = source.readLong()
                }
                return sessionObj as T
            }
            22 -> return ConsentGrant(source) as T
            23 -> return ConsentRequest(source) as T
            24 -> return ConsentResponse(source) as T
            25 -> return ConsentStatus(source) as T
            26 -> {
                val bundle = ConsentBundle().apply {
                    // version starts at -1 and is replaced by the int read after the vendors.
                    this.version = -1
                }
                // A null array, or one that is not an Array<Parcelable>, becomes an empty array;
                // the ConsentVendor class loader is used to load the elements.
                val parcelables = source.readParcelableArray(ConsentVendor::class.java.classLoader) as? Array<Parcelable> ?: emptyArray()
                // Elements that are not ConsentVendor are dropped, and each vendor that is kept
                // gets a back-reference to this bundle before the array is stored.
                bundle.vendors = parcelables
                    .mapNotNull { it as? ConsentVendor }
                    .onEach { it.bundle = bundle }
                    .toTypedArray()
                bundle.version = source.readInt()
                // options is read after version using the ConsentOptions class loader.
                bundle.options = source.readParcelable(ConsentOptions::class.java.classLoader)
                // Two maps follow, extras and then overrides. A null map stays null, and a
                // non-null one is turned into a mutable map through MapFactory.
                val extrasHashMap = GraphResponseUtils.readHashMap(source)
                bundle.extrasMap = extrasHashMap?.let { MapFactory.toMutableMap(it) }
                val overridesHashMap = GraphResponseUtils.readHashMap(source)
                bundle.overridesMap = overridesHashMap?.let { MapFactory.toMutableMap(it) }
                return bundle as T
            }
            27 -> return ConsentOptions(source) as T
            // Type 28 builds ConsentSettings; any number not matched above, including negatives
            // and numbers from 29 up, builds ConsentLegacy.
            28 -> return ConsentSettings(source) as T
            else -> return ConsentLegacy(source) as T
        }
    }

    /**
     * Returns a null-filled array of the class that createFromParcel builds for the same type
     * number, with the same fallback to ConsentLegacy; a size of 0 yields an empty array.
     */
    override fun newArray(size: Int): Array<T?> {
        when (type) {
            0 -> return arrayOfNulls<SimpleEvent>(size) as Array<T?>
            1 -> return arrayOfNulls<EventDetail>(size) as Array<T?>
            2 -> return arrayOfNulls<ExtendedEvent>(size) as Array<T?>
            3 -> return arrayOfNulls<Main>(size) as Array<T?>
            4 -> return arrayOfNulls<MelvaRioRoot>(size) as Array<T?>
            5 -> return arrayOfNulls<PackedValue>(size) as Array<T?>
            6 -> return arrayOfNulls<AccessToken>(size) as Array<T?>
            7 -> return arrayOfNulls<TokenPair>(size) as Array<T?>
            8 -> return arrayOfNulls<TokenInfo>(size) as Array<T?>
            9 -> return arrayOfNulls<TokenData>(size) as Array<T?>
            10 -> return arrayOfNulls<TokenRecord>(size) as Array<T?>
            11 -> return arrayOfNulls<TokenSession>(size) as Array<T?>
            12 -> return arrayOfNulls<TokenMeta>(size) as Array<T?>
            13 -> return arrayOfNulls<FlexLayoutParams>(size) as Array<T?>
            14 -> return arrayOfNulls<FlexSpan>(size) as Array<T?>
            15 -> return arrayOfNulls<ParcelableFlag>(size) as Array<T?>
            16 -> return arrayOfNulls<PageItem>(size) as Array<T?>
            17 -> return arrayOfNulls<PageHeader>(size) as Array<T?>
            18 -> return arrayOfNulls<PageFooter>(size) as Array<T?>
            19 -> return arrayOfNulls<PageBanner>(size) as Array<T?>
            20 -> return arrayOfNulls<ConsentAction>(size) as Array<T?>
            21 -> return arrayOfNulls<ConsentEntry>(size) as Array<T?>
            22 -> return arrayOfNulls<ConsentGrant>(size) as Array<T?>
            23 -> return arrayOfNulls<ConsentRequest>(size) as Array<T?>
            24 -> return arrayOfNulls<ConsentResponse>(size) as Array<T?>
            25 -> return arrayOfNulls<ConsentStatus>(size) as Array<T?>
            26 -> return arrayOfNulls<ConsentBundle>(size) as Array<T?>
            27 -> return arrayOfNulls<ConsentOptions>(size) as Array<T?>
            28 -> return arrayOfNulls<ConsentSettings>(size) as Array<T?>
            else -> return arrayOfNulls<ConsentLegacy>(size) as Array<T?>
        }
    }
}
