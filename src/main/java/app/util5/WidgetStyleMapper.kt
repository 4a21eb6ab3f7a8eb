/*
 * Converts remote and stored data into local models: image-border styling, requirement sets, team
 * UI entities and font specs. It also reads a clock value from a transport stream packet.
 * parseTimestamp checks one packet header and then its adaptation field. It returns the 33-bit PCR
 * base, or the sentinel -9223372036854775807 whenever a check fails. Style mapping keeps each
 * target field unless the remote value is non-null.
 */
package app.util5

import android.content.Context
import app.entity.TeamEntity
import app.image.util.getDrawableResId
import app.image.util.getStringResId
import app.team.TeamUiEntity
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageContainerBorderStateStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemImageContainerBorderStateStyleRemoteDto
import app.navigation2.ColorParser
import s5.o_2
import u30.d1_2
import app.util5.RequirementSet
import x2.w_2
import java.util.Locale
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

object WidgetStyleMapper {

    /**
     * Pairs source and traits with empty variation settings.
     */
    fun createFontSpec(
        source: Int,
        traits: FontWeight
    ): w_2 = w_2(
        source,
        traits,
        FontVariation.Settings()
    )

    fun applyImageBorderStyle(
        source: WidgetItemImageContainerBorderStateStyleRemoteDto,
        target: MelneNexItemImageContainerBorderStateStyle
    ) {
        target.isVisible = source.isVisible ?: target.isVisible
        target.color = source.color?.let { hexValue ->
            BlazeSDK.application?.let { app ->
                ColorParser.parseHex(app, hexValue)
            }
        } ?: target.color
        // The remote insets value becomes the margin.
        target.margin =
            source.insets?.let { remoteMargin -> BlazeDp(remoteMargin) } ?: target.margin
        target.width =
            source.width?.let { remoteWidth -> BlazeDp(remoteWidth) } ?: target.width
    }

    fun toRequirementSet(source: d1_2): RequirementSet {
        // An empty list maps to the shared RequirementSet.EMPTY instead of a new instance.
        return if (source.e.isEmpty()) {
            RequirementSet.EMPTY
        } else {
            val items = source.e
            RequirementSet(items)
        }
    }

    fun parseTimestamp(reader: o_2, startPosition: Int, packetId: Int): Long {
        reader.G(startPosition)

        if (reader.a() < 5) return -9223372036854775807L

        val firstHeaderInt = reader.g()
        // In the transport stream header layout, bit 23 is the transport error indicator, so
        // flagged packets are rejected.
        if ((firstHeaderInt and (1 shl 23)) != 0) {
            return -9223372036854775807L
        }

        // Bits 8 to 20 hold the 13-bit packet id. For a header of 0x47010030 this gives 0x0100,
        // which is 256, and bit 5 (0x20) is set, so that packet has an adaptation field.
        val receivedPacketId = (firstHeaderInt shr 8) and 0x1FFF
        if (receivedPacketId != packetId) {
            return -9223372036854775807L
        }

        val hasAdaptationField = (firstHeaderInt and 0x20) != 0
        if (hasAdaptationField) {
            val adaptationFieldLength = reader.u()
            // The adaptation field must span at least 7 bytes: one flags byte plus the six PCR
            // bytes.
            if (adaptationFieldLength >= 7 && reader.a() >= 7) {
                val flags = reader.u()
                val pcrFlag = (flags and 16) == 16 // 0x10
                if (pcrFlag) {
                    val b = ByteArray(6)
                    reader.e(b, 0, 6)

                    // Combines the leading 33 bits of the bytes read into one value
                    val value =
                        (b[0].toLong() and 0xFF shl 25) or
                                (b[1].toLong() and 0xFF shl 17) or
                                (b[2].toLong() and 0xFF shl 9) or
                                (b[3].toLong() and 0xFF shl 1) or
                                (b[4].toLong() and 0xFF shr 7)

                    // The low bits of b[4] and all of b[5] (reserved bits and extension) are
                    // dropped. Bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7), which is 3.
                    return value
                }
            }
        }

        return -9223372036854775807L
    }

    /**
     * These are prefixes joined to the lowercased abbreviation, so abbr ARS gives team_name_ars
     * and ic_crest_ars.
     */
    private val teamNameResourceSuffix = "team_name_"
    private val teamCrestResourceSuffix = "ic_crest_"

    /**
     * Maps a `TeamEntity` to a `TeamUiEntity` for UI usage.
     *
     * Resolves team name and crest resource IDs using the provided
     * context.
     *
     * @param source The team entity to convert, or null.
     * @param context The context, used to access resources.
     * @return A `TeamUiEntity` with UI-friendly fields, or `TeamUiEntity.DEFAULT` if
     *         the input entity is null.
     */
    fun teamCrest(
        source: TeamEntity?,
        context: Context
    ): TeamUiEntity {
        if (source == null) return TeamUiEntity.DEFAULT

        val teamId = source.id
        val nameRes = getStringResId(context.resources, teamNameResourceSuffix + source.abbr.lowercase(Locale.ROOT), context.packageName)
        val crestRes = getDrawableResId(context.resources, teamCrestResourceSuffix + source.abbr.lowercase(Locale.ROOT), context.packageName)

        return TeamUiEntity(
            nameResId = nameRes,
            crestResId = crestRes,
            id = teamId,
            abbr = source.abbr,
            name = source.name
        )
    }
}
