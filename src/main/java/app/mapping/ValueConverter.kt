/*
 * Converts deserialized DTOs (rugby match data, rankings, card stats, content lists, photo sizes)
 * and kotlinx JSON trees into entity objects or plain Kotlin maps and lists. A ValueConverter
 * carries an integer kind, and transformValue, the Mapper override, switches on it to choose which
 * DTO type to cast the input to and which entity to build. The companion holds stateless helpers
 * that the per-kind branches and instance methods reuse for nested objects such as time, clock,
 * name, age and team. Missing DTOs or fields become sentinels (-1, empty string, false or 0), so
 * most results are non-null; toJavaValue and mapPoint can return null.
 */
package app.mapping

import api.serializers.PhotoSizeDto
import app.content5.BLItemsEntity
import app.content5.ItemGroupContent
import app.content5.ItemLinkContent
import app.content5.ItemMediaContent
import app.content5.ItemSummaryContent
import app.content5.ItemTextContent
import app.content5.ItemUnknownContent
import mapping.Mapper
import app.entity.AgeEntity
import app.entity.ClockEntity
import app.entity.EventPhaseIdEntity
import app.entity.EventStatusEntity
import app.entity.EventTableEntryEntity
import app.entity.ImpactPlayerEntity
import app.entity.LastGeneratedEntity
import app.entity.MatchMetadata
import app.entity.NameEntity
import app.entity.PlayerEntity
import app.entity.TeamEntity
import app.entity.TeamPerformanceEntity
import app.entity.TimeEntity
import app.entity.VenueEntity
import app.imagesize.ImageSizeEntity as MediaAsset
import app.ranking.RankingResultDto
import app.ranking.model.RankingResultEntity
import app.rugby.dto.AgeDto
import app.rugby.dto.ClockDto
import app.rugby.dto.EventPhaseIdDto
import app.rugby.dto.EventStatusDto
import app.rugby.dto.EventTableEntryDto
import app.rugby.dto.ImpactPlayerDto
import app.rugby.dto.LastGeneratedDto
import app.rugby.dto.MetadataEventDto
import app.rugby.dto.NameDto
import app.rugby.dto.PlayerDto
import app.rugby.dto.TeamDto
import app.rugby.dto.TeamPerformanceDto
import app.rugby.dto.TimeDto
import app.rugby.dto.VenueDto
import app.serialization.TimelineDetailDto
import app.stats.model.StatsDetailEntity
import app.stats.model.TeamStatsEntity
import app.timeline.TimelineDetail
import content2.ContentGroup
import content2.ContentLink
import content2.ContentMedia
import content2.ContentSummary
import content2.ContentText
import content2.SimpleContentEntity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import matchsummary.ScoringDetailDto
import matchsummary2.ScoringDetailEntity
import stats.StatsDetailDto
import stats.TeamStatsDto

/**
 * The kind value fixed at construction selects the branch in both transformValue and mapList, so
 * one instance always performs the same conversion.
 */
class ValueConverter(kind: Int) : Mapper() {

    companion object {
        /**
         * Recursively turns a JSON tree into Kotlin values: strings, numbers and booleans for
         * primitives, lists for arrays and maps for objects; a null element or JSON null yields
         * null.
         */
        fun toJavaValue(element: JsonElement?): Any? {
            when (element) {
                is JsonPrimitive -> {
                    // Quoted JSON strings return their text as-is, so "42" stays the String "42"
                    // rather than becoming a number.
                    if (element.isString) return element.content
                    // Tries the narrowest representation first, falling back to the raw content
                    return element.longOrNull
                        ?: element.intOrNull
                        ?: element.booleanOrNull
                        ?: element.doubleOrNull
                        ?: element.floatOrNull
                        ?: element.contentOrNull
                }

                is JsonArray -> {
                    // Null children are skipped rather than stored, so [1, null, 2] becomes [1L,
                    // 2L] and later elements shift down one index.
                    val fields = ArrayList<Any>()
                    for (child in element) {
                        val javaChild = toJavaValue(child)
                        if (javaChild != null) {
                            fields.add(javaChild)
                        }
                    }
                    return fields
                }

                is JsonObject -> {
                    // Objects go through toJavaMap, which recurses back into toJavaValue for every
                    // value, so nesting of any depth is converted.
                    return toJavaMap(element)
                }

                // A null element falls through to the final return and yields null.
                null -> {}
            }

            return null as Any?
        }

        /**
         * Null input gives an empty map; keys whose values convert to null are dropped, so {"a":
         * null, "b": 1} becomes {"b"=1L}.
         */
        fun toJavaMap(jsonObject: JsonObject?): Map<String, Any> {
            val m = jsonObject
            if (m != null) {
                val keys = m.keys
                val entries = ArrayList<Pair<String, Any>>()
                for (key in keys) {
                    val k = key
                    val value = toJavaValue(m[k])
                    val entry = if (value != null) Pair(k, value) else null
                    if (entry != null) {
                        entries.add(entry)
                    }
                }
                // toMap keeps the key order of the JSON object.
                return entries.toMap()
            }
            return emptyMap()
        }

        /**
         * Each missing part of the age, or a missing DTO, becomes -1L, so the result is never null
         * and -1 marks an unknown part.
         */
        fun mapTimestamps(dto: AgeDto?): AgeEntity {
            val years = dto?.years ?: -1L
            val months = dto?.months ?: -1L
            val days = dto?.days ?: -1L
            return AgeEntity(years, months, days)
        }

        /**
         * A missing clock gives -1 seconds and an empty label.
         */
        fun mapFlow(dto: ClockDto?): ClockEntity {
            val seconds = dto?.secs ?: -1
            val label = dto?.label ?: ""
            return ClockEntity(seconds, label)
        }

        /**
         * The offset default is a Double here, while mapMetrics uses a Float for the same
         * sentinel, matching the two entity types.
         */
        fun mapDoubleRecord(dto: LastGeneratedDto?): LastGeneratedEntity {
            val millis = dto?.millis ?: -1L
            val gmtOffset = dto?.gmtOffset ?: -1.0
            val label = dto?.label ?: ""
            return LastGeneratedEntity(millis, gmtOffset, label)
        }

        /**
         * Both name parts default to empty strings, so callers such as mapSession always get a
         * NameEntity.
         */
        fun mapRange(dto: NameDto?): NameEntity {
            val initials = dto?.initials ?: ""
            val display = dto?.display ?: ""
            return NameEntity(initials, display)
        }

        /**
         * Every team field is a string and defaults to an empty string; a null DTO yields an
         * entity with all six fields empty.
         */
        fun mapRecordInfo(dto: TeamDto?): TeamEntity {
            val id = dto?.id ?: ""
            val altId = dto?.altId ?: ""
            val name = dto?.name ?: ""
            val abbreviation = dto?.abbreviation ?: ""
            val countryCode = dto?.countryCode ?: ""
            val annotations = dto?.annotations ?: ""
            return TeamEntity(id, altId, name, abbreviation, countryCode, annotations)
        }

        /**
         * Used for dates, ranking timestamps and scoring timestamps; a missing time gives -1L
         * millis and a -1.0f offset.
         */
        fun mapMetrics(dto: TimeDto?): TimeEntity {
            val millis = dto?.millis ?: -1L
            val gmtOffset = dto?.gmtOffset ?: -1.0f
            val result = dto?.label ?: ""
            return TimeEntity(millis, gmtOffset, result)
        }

        /**
         * All five venue fields default to empty strings.
         */
        fun mapLabels(dto: VenueDto?): VenueEntity {
            val id = dto?.id ?: ""
            val altId = dto?.altId ?: ""
            val name = dto?.name ?: ""
            val city = dto?.city ?: ""
            val country = dto?.country ?: ""
            return VenueEntity(id, altId, name, city, country)
        }

        /**
         * Unlike the other helpers, this one returns null instead of a sentinel when any of width,
         * height or aspect ratio is missing.
         */
        fun mapPoint(dto: PhotoSizeDto?): MediaAsset? {
            val width = dto?.width
            val height = dto?.height
            val ratio = dto?.aspectRatio
            if (width == null || height == null || ratio == null) return null as MediaAsset?

            return MediaAsset(width.toInt(), ratio.toFloat(), height.toInt())
        }
    }

    /**
     * Read by the when blocks; 0–21 select specific DTO conversions in transformValue, and 22
     * makes mapList return source ids.
     */
    val kind = kind

    /**
     * The encoder argument is not stored; only kind is kept.
     */
    constructor(encoder: Mapper, kind: Int) : this(kind)

    /**
     * Both converter arguments are discarded and kind is fixed at 17, the scoring-detail
     * conversion.
     */
    constructor(first: ValueConverter, second: ValueConverter) : this(17)

    /**
     * All three arguments are discarded and kind is fixed at 9, the player conversion.
     */
    constructor(first: ValueConverter, second: ValueConverter, third: ValueConverter) : this(9)

    /**
     * Builds a PlayerEntity from an optional DTO; nested name, birth date and age are routed
     * through the companion helpers so that missing sub-objects become sentinel entities instead
     * of nulls.
     */
    fun mapSession(dto: PlayerDto?): PlayerEntity {
        val id = dto?.id ?: ""
        val altId = dto?.altId ?: ""
        val name = mapRange(dto?.name)
        val pob = dto?.pob ?: ""
        val dob = mapMetrics(dto?.dob)
        val age = mapTimestamps(dto?.age)
        val country = dto?.country ?: ""
        // Numeric player fields (height, weight, caps) use -1L, while the flags below default to
        // false.
        val height = dto?.height ?: -1L
        val weight = dto?.weight ?: -1L
        val gender = dto?.gender ?: ""
        val hasBeenImpactPlayer = dto?.hasBeenImpactPlayer ?: false
        val hasBeenPlayerOfFinal = dto?.hasBeenPlayerOfFinal ?: false
        val isPlayerOfTheMatchNominee = dto?.isPlayerOfTheMatchNominee ?: false
        val isPlayerOfTheMatch = dto?.isPlayerOfTheMatch ?: false
        val isForward = dto?.isForward ?: false
        val isReplacement = dto?.isReplacement ?: false
        val hasLeftSquad = dto?.hasLeftSquad ?: false
        val caps = dto?.caps ?: -1L
        val role = dto?.role ?: ""
        return PlayerEntity(
            id,
            altId,
            name,
            pob,
            dob,
            age,
            country,
            height,
            weight,
            gender,
            hasBeenImpactPlayer,
            hasBeenPlayerOfFinal,
            isPlayerOfTheMatchNominee,
            isPlayerOfTheMatch,
            isForward,
            isReplacement,
            hasLeftSquad,
            caps,
            role
        )
    }

    /**
     * Missing position and points default to 0 rather than -1, so an absent ranking reads as
     * position 0 with 0.0 points; the date still goes through mapMetrics and gets its -1
     * sentinels.
     */
    internal fun mapAmount(dto: RankingResultDto?): RankingResultEntity {
        val timestamp = mapMetrics(dto?.date)
        val position = dto?.pos ?: 0L
        val points = dto?.pts ?: 0.0
        return RankingResultEntity(timestamp, position, points)
    }

    /**
     * Reached from transformValue for kind 22 and any unlisted kind; the when here branches on
     * kind again to choose the list shape.
     */
    fun mapList(list: List<SimpleContentEntity>): ArrayList<*>? {
        when (kind) {
            22 -> {
                val timelineEntries = list
                // Pre-sized to the input size; for kind 22 the result holds one sourceId per
                // entry, nulls included, in input order.
                val eventIds = ArrayList<String?>(timelineEntries.size)
                for (element in timelineEntries) {
                    val entity = element
                    val id = entity.sourceId
                    eventIds.add(id)
                }
                return eventIds
            }

            else -> {
                val entries = list
                val items = ArrayList<BLItemsEntity?>(entries.size)
                for (element in entries) {
                    val entryFields = element
                    val entryId = entryFields.entryId
                    val label = entryFields.label
                    val contentType = entryFields.contentType

                    // Maps each content class to its item marker; a null or unrecognised
                    // contentType falls back to ItemUnknownContent.
                    val typeOrdinal = when (contentType) {
                        is ContentSummary -> ItemSummaryContent
                        is ContentMedia -> ItemMediaContent
                        is ContentLink -> ItemLinkContent
                        is ContentText -> ItemTextContent
                        is ContentGroup -> ItemGroupContent
                        else -> ItemUnknownContent
                    }

                    // The fourth constructor argument is always null here.
                    val blItemsEntity = BLItemsEntity(entryId, label, typeOrdinal, null)
                    items.add(blItemsEntity)
                }
                return items
            }
        }
    }

    /**
     * Casts the untyped input with as X?, so null is accepted and turned into a default entity,
     * while an object of the wrong type throws ClassCastException.
     */
    override fun transformValue(data: Any?): Any? {
        when (kind) {
            0 -> return mapTimestamps(data as AgeDto?)
            1 -> return mapFlow(data as ClockDto?)
            2 -> {
                // A null entry or null fields give "" for the label and -1 for every count.
                val entry = data as EventTableEntryDto?
                val positionLabel = entry?.positionLabel ?: ""
                val team = entry?.team
                // A missing team uses the shared TeamEntity.EMPTY constant instead of calling
                // mapRecordInfo with null.
                val teamEntity = if (team != null) mapRecordInfo(team) else TeamEntity.EMPTY
                val played = entry?.played ?: -1
                val won = entry?.won ?: -1
                val lost = entry?.lost ?: -1
                val drawn = entry?.drawn ?: -1
                val pointsFor = entry?.pointsFor ?: -1
                val pointsAgainst = entry?.pointsAgainst ?: -1
                val triesFor = entry?.triesFor ?: -1
                val triesAgainst = entry?.triesAgainst ?: -1
                val bonusPoints = entry?.bonusPoints ?: -1
                val points = entry?.points ?: -1
                return EventTableEntryEntity(
                    positionLabel,
                    teamEntity,
                    played,
                    won,
                    lost,
                    drawn,
                    pointsFor,
                    pointsAgainst,
                    triesFor,
                    triesAgainst,
                    bonusPoints,
                    points
                )
            }

            3 -> {
                // Missing type and subtype both become empty strings.
                val phaseId = data as EventPhaseIdDto?
                val type = phaseId?.type ?: ""
                val subType = phaseId?.subType ?: ""
                return EventPhaseIdEntity(type, subType)
            }

            4 -> {
                // A missing status gives id -1 and an empty name.
                val status = data as EventStatusDto?
                val id = status?.id ?: -1
                val name = status?.name ?: ""
                return EventStatusEntity(id, name)
            }

            5 -> {
                // String fields default to "" and counters to -1, as in the other branches.
                val player = data as ImpactPlayerDto?
                val position = player?.position ?: -1
                val personId = player?.personId ?: ""
                val personAltId = player?.personAltId ?: ""
                val personName = player?.personName ?: ""
                val teamId = player?.teamId ?: ""
                val teamAltId = player?.teamAltId ?: ""
                val teamName = player?.teamName ?: ""
                val teamCode = player?.teamCode ?: ""
                val tackles = player?.tackles ?: -1
                val breaks = player?.breaks ?: -1
                val offloads = player?.offloads ?: -1
                val carries = player?.carries ?: -1
                val total = player?.total ?: -1
                return ImpactPlayerEntity(
                    position,
                    personId,
                    personAltId,
                    personName,
                    teamId,
                    teamAltId,
                    teamName,
                    teamCode,
                    tackles,
                    breaks,
                    offloads,
                    carries,
                    total
                )
            }

            // Kinds 6, 8, 9, 10, 12, 13 and 14 delegate directly to the matching helper or
            // instance method.
            6 -> return mapDoubleRecord(data as LastGeneratedDto?)
            7 -> {
                // Both qualification-spot counts default to 0, not -1.
                val detail = data as MetadataEventDto?
                val p1 = detail?.numPoolsAutoQualificationSpots ?: 0
                val p2 = detail?.numPoolsOtherQualificationSpots ?: 0
                return MatchMetadata(p1, p2)
            }

            8 -> return mapRange(data as NameDto?)
            9 -> return mapSession(data as PlayerDto?)
            10 -> return mapRecordInfo(data as TeamDto?)
            11 -> {
                // Numeric fields default to -1 and string-typed fields, including scores such as
                // winRatio, default to "".
                val dto = data as TeamPerformanceDto?
                return TeamPerformanceEntity(
                    dto?.teamId ?: "",
                    dto?.teamAltId ?: "",
                    dto?.teamName ?: "",
                    dto?.rankingPoints ?: -1,
                    dto?.winRatio ?: "",
                    dto?.momentumScore ?: "",
                    dto?.pointsDifferential ?: -1,
                    dto?.rankingsScore ?: -1,
                    dto?.winRatioScore ?: -1,
                    dto?.restartsRegained ?: "",
                    dto?.pointsDifferentialScore ?: -1,
                    dto?.totalPerformanceScore ?: -1,
                    dto?.seasonEvolution ?: "",
                    dto?.lastTournamentEvolution ?: "",
                    dto?.restartsRegainedScore ?: "",
                    dto?.position ?: ""
                )
            }

            12 -> return mapMetrics(data as TimeDto?)
            13 -> return mapLabels(data as VenueDto?)
            14 -> return mapAmount(data as RankingResultDto?)
            15 -> {
                // Missing card counts become 0.0.
                val stats = data as StatsDetailDto?
                val yellow = stats?.yellowCards ?: 0.0
                val red = stats?.redCards ?: 0.0
                return StatsDetailEntity(yellow, red)
            }

            16 -> {
                // A missing holder or missing nested stats still produces a TeamStatsEntity
                // wrapping StatsDetailEntity(0.0, 0.0), never a null detail.
                val holder = data as TeamStatsDto?
                val detail = holder?.stats
                val yellow = detail?.yellowCards ?: 0.0
                val red = detail?.redCards ?: 0.0
                val dto = StatsDetailEntity(yellow, red)
                return TeamStatsEntity(dto)
            }

            17 -> {
                // The timestamp goes through mapMetrics and the match clock through mapFlow, so
                // both are non-null with -1 sentinels when absent.
                val masterlist = data as ScoringDetailDto?
                val phase = masterlist?.phase ?: ""
                val type = masterlist?.type ?: ""
                val typeLabel = masterlist?.typeLabel ?: ""
                val playerId = masterlist?.playerId ?: ""
                val teamIndex = masterlist?.teamIndex ?: -1L
                val entity = mapMetrics(masterlist?.timestamp)
                val code = mapFlow(masterlist?.time)
                return ScoringDetailEntity(
                    phase,
                    type,
                    typeLabel,
                    playerId,
                    teamIndex,
                    entity,
                    code
                )
            }

            // Only a JsonObject or null is accepted; null gives an empty map.
            18 -> return toJavaMap(data as JsonObject?)
            19 -> {
                // A missing phase gives "", while points and team index default to -1.
                val entry = data as TimelineDetailDto?
                val phase = entry?.phase ?: ""
                val points = entry?.points ?: -1
                val teamIndex = entry?.teamIndex ?: -1
                return TimelineDetail(phase, points, teamIndex)
            }

            // Returns an empty string whatever the input is.
            20 -> return ""
            // The only branch that can return null, when any photo dimension is missing.
            21 -> return mapPoint(data as PhotoSizeDto?)
            // The input is cast to a non-null List, so null throws instead of defaulting, and
            // element types are checked only when mapList reads them.
            22 -> return mapList(data as List<SimpleContentEntity>)
            else -> return mapList(data as List<SimpleContentEntity>)
        }
    }
}
