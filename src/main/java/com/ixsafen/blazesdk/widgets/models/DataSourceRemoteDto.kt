package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * All three sources are nullable, so any of them may be absent in a response.
 */
@Keep
internal data class DataSourceRemoteDto(
    @c_2("recommendationsDataSource")
    val recommendationsDataSource: RecommendationsDataSourceRemoteDto?,
    @c_2("labelsDataSource")
    val labelsDataSource: LabelsDataSourceRemoteDto?,
    @c_2("idsDataSource")
    val idsDataSource: IdsDataSourceRemoteDto?
)
