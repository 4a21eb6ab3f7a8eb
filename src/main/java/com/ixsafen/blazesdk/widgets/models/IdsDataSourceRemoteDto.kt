package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * contentIds is non-nullable, while both ordering fields may be absent.
 */
@Keep
internal data class IdsDataSourceRemoteDto(
    @c_2("contentIds")
    val contentIds: List<String>,
    @c_2("orderType")
    val orderType: OrderTypeRemoteDto?,
    @c_2("advancedOrderType")
    val advancedOrderType: AdvancedOrderTypeRemoteDto?
)
