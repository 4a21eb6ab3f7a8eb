/*
 * Read or unread state, serialized as lowercase read or unread and mirrored in label.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReadStatus(val label:String){
    @SerialName("read")
    READ(label="read"),

    @SerialName("unread")
    UNREAD (label="unread"),
}
