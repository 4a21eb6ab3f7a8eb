// Stand-in for the video-stories kit's analytics event handed to BlazeSDKDelegate (not in the
// tree); no caller reads its fields, so it has none.
package com.ixsafen.blazesdk.analytics.models

class BlazeAnalyticsEvent
