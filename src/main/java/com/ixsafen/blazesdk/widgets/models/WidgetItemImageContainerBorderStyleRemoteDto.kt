/*
 * Describes a widget item's image-container border as Gson reads it from remote JSON: a visibility
 * flag plus one nested state style for each of live unread, live read, unread and read.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


@Keep
internal data class WidgetItemImageContainerBorderStyleRemoteDto(
    @SerializedName( "isVisible") var isVisible: Boolean?,
    @SerializedName( "liveUnreadState") var liveUnreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName( "liveReadState") var liveReadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName( "unreadState") var unreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @SerializedName( "readState") var readState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
)
