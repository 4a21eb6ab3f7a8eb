/*
 * Holds a widget's data source as three nullable alternatives, each keyed by its JSON name; a
 * field absent from the payload stays null.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class DataSourceRemoteDto(
    @SerializedName("recommendationsDataSource")
    val recommendationsDataSource: RecommendationsDataSourceRemoteDto?,
    @SerializedName("labelsDataSource")
    val labelsDataSource: LabelsDataSourceRemoteDto?,
    @SerializedName("idsDataSource")
    val idsDataSource: IdsDataSourceRemoteDto?
)
