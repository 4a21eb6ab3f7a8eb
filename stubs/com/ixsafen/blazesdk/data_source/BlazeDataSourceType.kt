// Stand-in for the video-stories kit's data source of a widget or player (not in the tree): the
// members its callers read. stringRepresentation is what the kit's API calls send for the source.
package com.ixsafen.blazesdk.data_source

import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

sealed class BlazeDataSourceType {
    abstract val stringRepresentation: String
    abstract val orderType: EnumWithValue?

    /** Content chosen by its ids, sent as one comma-separated list. */
    data class Ids(val ids: List<String>, override val orderType: EnumWithValue? = null) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = ids.joinToString(",")
    }

    /** Content chosen by a label expression. */
    data class Labels(
        val labelExpression: String,
        val maxItems: Int? = null,
        val labelsPriority: List<LabelExpression>? = null,
        override val orderType: EnumWithValue? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = labelExpression
    }

    data class LabelExpression(val stringLabelExpression: String)
}
