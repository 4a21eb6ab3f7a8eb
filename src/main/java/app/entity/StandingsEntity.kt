/*
 * Pairs the tables for an event with that event, both defaulting empty.
 */
package app.entity

data class StandingsEntity(
    val tables: List<EventTableEntity> = emptyList(),
    val event: EventEntity = EventEntity.EMPTY,
)
