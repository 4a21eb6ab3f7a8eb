// Stand-in for the video-stories kit's body of the token refresh call (not in the tree): the
// stored tokens and ids that auth2.SessionManager refreshes the session with.
package com.ixsafen.blazesdk.user_management.models.requests

class UserManagementRefreshTokenRequestNew(
    val accessToken: String?,
    val refreshToken: String?,
    val userId: String?,
    val externalUserId: String?,
)
