/*
 * Serializable activity record. Its JSON carries only the event type, under the activityItemType
 * key, and the external id.
 */
package com.torsano.domain.entities

import events.ActivityEvent
import ids.IdGenerator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class TrackingActivity(
    @SerialName("activityItemType")
    val type: UserActivity.EventType,
    val externalId: String? = "",
    @Transient
    val id: Long = IdGenerator.nextId(),
    @Transient
    val trackingPixelUrl: String = ""
) : ActivityEvent {
    constructor(type: UserActivity.EventType, trackingPixelUrl: String) : this(
        type,
        "",
        trackingPixelUrl = trackingPixelUrl
    )
}
