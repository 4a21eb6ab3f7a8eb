package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep

import bo.c_2

/**
 * Every field is nullable and mutable, so a payload may omit any of them; the four state styles
 * are separate, one per live/read combination, each independently absent.
 */
@Keep
internal data class WidgetItemImageContainerBorderStyleRemoteDto(
    @c_2( "isVisible") var isVisible: Boolean?,
    @c_2( "liveUnreadState") var liveUnreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @c_2( "liveReadState") var liveReadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @c_2( "unreadState") var unreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    @c_2( "readState") var readState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
)
