/*
 * Collects helpers that copy a remote badge style onto a mutable style object, build a j_2 from a
 * context, split "name:number" strings, pick a type for q0, y_2, g0_2 and y0_2 by flag bits of k,
 * and read or step over fields of a q7.f_2 reader. The reader helpers consume fields in a fixed
 * order from the current position, and skipPredictionData takes its entry count from
 * readEncodedInt. The badge helper reads BlazeSDK.application for resource and color lookup, and a
 * null dto value leaves the matching field unchanged.
 */
package app.util5

import android.content.Context
import android.os.Build
import colors.parseColor
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.MelneNexItemBadgeStateStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemBadgeStateStyleRemoteDto
import converters.ColorConverter
import d30.e0_2
import images.ImageSource
import kotlin.math.roundToInt
import styles.applyTextStyle
import u30.q0
import u30.y_2
import u30.g0_2
import u30.y0_2
import x2.j_2
import x2.s_2

fun applyBadgeStateStyle(dto: WidgetItemBadgeStateStyleRemoteDto, badgeState: MelneNexItemBadgeStateStyle) {
    // A non-zero id from getIdentifier means a drawable with that name exists; zero, or no
    // application, makes the value a URL. Of the two fields assigned, only one is non-null.
    dto.backgroundImage?.let { backgroundImage ->
        val context = BlazeSDK.application
        val value = backgroundImage.value
        // A drawable resource with this name wins over treating the value as an image URL
        val imageSource = if (value != null) {
            val resId = if (context != null) {
                context.resources.getIdentifier(value, "drawable", context.packageName).takeIf { it != 0 }
            } else {
                null
            }
            if (resId != null) ImageSource(resId, null) else ImageSource(null, value)
        } else {
            null
        }
        imageSource?.let {
            badgeState.backgroundImageResId = it.resId
            badgeState.backgroundImageUrl = it.url
        }
    }

    dto.cornerRadiusRatio?.let { badgeState.cornerRadiusRatio = it.value }

    badgeState.width = dto.width?.let { BlazeDp(it) } ?: badgeState.width

    badgeState.height = dto.height?.let { BlazeDp(it) } ?: badgeState.height

    // The existing text style is updated in place and then assigned back, so a null dto style
    // leaves it unchanged.
    val textStyleDto = dto.textStyle
    val textStyle = badgeState.textStyle
    if (textStyleDto != null) {
        applyTextStyle(textStyleDto, textStyle)
    }
    badgeState.textStyle = textStyle

    badgeState.text = dto.text?.value ?: badgeState.text

    // Without an application the color is not parsed and the current value stays.
    badgeState.backgroundColor = dto.backgroundColor?.let { backgroundColor ->
        BlazeSDK.application?.let { context ->
            parseColor(context, backgroundColor)
        }
    } ?: badgeState.backgroundColor

    // Rounds to the nearest whole dp before wrapping, so 4.5 becomes 5.
    badgeState.cornerRadius = dto.cornerRadius?.let { BlazeDp(it.roundToInt()) } ?: badgeState.cornerRadius

    // Unlike the background color, a missing application falls back to
    // ColorConverter.rgbaToColorInt instead of keeping the old value.
    badgeState.borderColor = dto.borderColor?.let { borderColor ->
        BlazeSDK.application?.let { context ->
            parseColor(context, borderColor)
        } ?: ColorConverter.rgbaToColorInt(borderColor)
    } ?: badgeState.borderColor

    badgeState.borderWidth = dto.borderWidth?.let { BlazeDp(it) } ?: badgeState.borderWidth

    badgeState.isVisible = dto.isVisible ?: badgeState.isVisible
}

public fun createDisplayInfo(context: Context): j_2 {
    val w = ak.b_2(context, 22)
    // Below Android S the value passed to x2.a_2 is 0.
    val h = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        s_2.a.a(context)
    } else {
        0
    }
    val densityDpi = x2.a_2(h)
    return j_2(w, densityDpi)
}

/**
 * Takes the text after the first colon: "lib:42" gives 42, "lib" gives -1, and "lib:x" throws
 * NumberFormatException.
 */
public fun String.getSecondPartAsLong(): Long {
    return this.split(":").let {
        it.getOrNull(1)?.toLong() ?: -1L
    }
}
public fun String.getSecondPartOrEmpty(): String {
    return this.split(":").let {
        it.getOrNull(1) ?: ""
    }
}

public fun String.parseNameAndVersion(): Pair<String, Long> {
    // split always returns at least one element, so the name is the text before the first colon,
    // possibly empty; the version follows the same rules as getSecondPartAsLong.
    return this.split(":").let {
        val name = it.firstOrNull() ?: ""
        val version = it.getOrNull(1)?.toLong() ?: -1L
        Pair(name, version)
    }
}

public fun q0.getOuterType(typeTable: e0_2): q0? {
    // Bit 0x100 of k is checked before 0x200, so when both are set M wins over the table lookup;
    // when neither is set the result is null.
    return when {
        (k and 0x100) == 256 -> M
        (k and 0x200) == 512 -> typeTable.a(N)
        else -> null
    }
}

// Reads a value stored in up to three escalating bit widths; an all-ones field means the next field follows
public fun readEncodedInt(
    reader: q7.f_2,
    initialBits: Int,
    subsequentBits: Int,
    subsequentBits2: Int,
): Int {
    // Widths are capped at 31 so that the 1 shl shifts below stay positive Int values.
    util.Assertions.c(Math.max(Math.max(initialBits, subsequentBits), subsequentBits2) <= 31)
    val initialMax: Int = (1 shl initialBits) - 1
    val subsequentMax: Int = (1 shl subsequentBits) - 1
    vr.k.i(vr.k.i(initialMax, subsequentMax), 1 shl subsequentBits2)

    // Returns -1 whenever reader.b() is below the width about to be read. With widths 5, 8 and 16,
    // a first field of 7 returns 7. A first field of 31 is all ones, so the next 8 bits are added;
    // if they are 255, the 16-bit field is added as well: 31 + 255 + 10 = 296.
    if (reader.b() >= initialBits) {
        var value = reader.i(initialBits)
        if (value == initialMax) {
            if (reader.b() < subsequentBits) {
                return -1
            }
            val subsequentValue = reader.i(subsequentBits)
            value += subsequentValue
            if (subsequentValue == subsequentMax) {
                if (reader.b() < subsequentBits2) {
                    return -1
                }
                return reader.i(subsequentBits2) + value
            }
        }
        return value
    } else {
        return -1
    }
}

public fun y_2.getReceiverType(typeTable: e0_2): q0? {
    // Bit 0x20 is preferred to 0x40, and with neither set the result is null.
    return when {
        (k and 0x20) == 32 -> y
        (k and 0x40) == 64 -> typeTable.a(K)
        else -> null
    }
}
public fun y_2.getFunctionReturnType(typeTable: e0_2): q0 {
    // Unlike the receiver lookup, a missing type throws IllegalStateException; bit 8 is checked
    // before 0x10, and the property variant below follows the same rule.
    return when {
        (k and 8) == 8 -> r
        (k and 0x10) == 16 -> typeTable.a(t)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}
public fun g0_2.getPropertyReturnType(typeTable: e0_2): q0 {
    return when {
        (k and 8) == 8 -> r
        (k and 0x10) == 16 -> typeTable.a(t)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}
public fun q7.f_2.skipProfileFlags() {
    t(3)
    t(8)
    // Both h() results are taken before either conditional t call, so the two flags come first and
    // the t(5) and t(6) steps follow in that order.
    val overscanInfoPresentFlag = h()
    val videoSignalTypePresentFlag = h()
    if (overscanInfoPresentFlag) {
        t(5)
    }
    if (videoSignalTypePresentFlag) {
        t(6)
    }
}

// Skips a block whose layout is chosen by a leading two-bit mode
public fun q7.f_2.skipPredictionData() {
    // Mode 0 ends after t(6); every other mode reads an entry count first.
    val sampleAdaptiveOffsetEnabledFlag = i(2)
    if (sampleAdaptiveOffsetEnabledFlag == 0) {
        t(6)
        return
    }
    // A readEncodedInt result of 2 gives 3 entries, so mode 1 calls t(21); a -1 result gives zero
    // entries. Mode 3 reads the count and nothing more.
    val numRangesBadly = readEncodedInt(this, 5, 8, 16) + 1
    if (sampleAdaptiveOffsetEnabledFlag == 1) {
        t(numRangesBadly * 7)
        return
    }
    if (sampleAdaptiveOffsetEnabledFlag == 2) {
        val isEdgeMode = h()
        // Edge mode uses multiplier 1 with widths 7 and 8; otherwise the multiplier is 5 with
        // widths 5 and 6, so a 6-bit read of 36 yields 180.
        val badlyPlannedNumFields = if (isEdgeMode) 1 else 5
        val saoNumBits = if (isEdgeMode) 7 else 5
        val saoExtraBits = if (isEdgeMode) 8 else 6
        var saoTypeGroup = 0
        while (saoTypeGroup < numRangesBadly) {
            val sign: Int
            if (h()) {
                t(7)
                sign = 0
            } else {
                // Because && short-circuits, the saoNumBits read happens only when the two-bit
                // value is 3; reordering the operands would shift every later read.
                if (i(2) == 3 && i(saoNumBits) * badlyPlannedNumFields != 0) {
                    s()
                }
                sign = i(saoExtraBits) * badlyPlannedNumFields
                if (sign != 0 && sign != 180) {
                    s()
                }
                s()
            }
            // A set flag after a non-zero, non-180 value skips the following entry
            if (sign != 0 && sign != 180 && h()) {
                saoTypeGroup++
            }
            saoTypeGroup++
        }
    }
}

public fun y0_2.getValueParameterType(typeTable: e0_2): q0 {
    // Bit 4 is checked before bit 8; when neither is set it throws.
    return when {
        (k and 4) == 4 -> q
        (k and 8) == 8 -> typeTable.a(r)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
}
