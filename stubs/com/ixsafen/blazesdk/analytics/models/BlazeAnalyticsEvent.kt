// Stand-in for the video-stories kit's analytics event handed to BlazeSDKDelegate (not in the
// tree): the kit's event as it was sent (BlazeSDK.analyticsDelivery builds it).
package com.ixsafen.blazesdk.analytics.models

class BlazeAnalyticsEvent(val event: AnalyticsEvent)
