// Stand-in for the video-stories kit's analytics label of a data source (not in the tree): the
// label expression of a labels source; an ids source has none.
package com.ixsafen.blazesdk.data_source

val BlazeDataSourceType.analyticsLabelExpressionRepresentation: String?
    get() = (this as? BlazeDataSourceType.Labels)?.labelExpression
