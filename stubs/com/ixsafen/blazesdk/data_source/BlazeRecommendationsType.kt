// Stand-in for the video-stories kit's recommendation kinds (not in the tree): the trending and
// the for-you content. stringRepresentation is what the kit's API calls send for the kind, the
// same names its widget DTOs carry (RecommendationsDataSourceRemoteDto).
package com.ixsafen.blazesdk.data_source

sealed class BlazeRecommendationsType(val stringRepresentation: String) {

    object Trending : BlazeRecommendationsType("Trending")

    object ForYou : BlazeRecommendationsType("ForYou")
}
