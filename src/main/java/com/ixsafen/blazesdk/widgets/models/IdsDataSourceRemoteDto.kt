/*
 * Describes content picked by explicit IDs with optional ordering; when either order field is
 * absent, it stays null.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class IdsDataSourceRemoteDto(
    @SerializedName("contentIds")
    val contentIds: List<String>,
    @SerializedName("orderType")
    val orderType: OrderTypeRemoteDto?,
    @SerializedName("advancedOrderType")
    val advancedOrderType: AdvancedOrderTypeRemoteDto?
)
