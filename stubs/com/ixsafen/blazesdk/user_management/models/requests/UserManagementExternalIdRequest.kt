// Stand-in for the video-stories kit's body of the user-management init call (not in the tree):
// the external user id that auth2.SessionManager logs in with.
package com.ixsafen.blazesdk.user_management.models.requests

class UserManagementExternalIdRequest(val externalUserId: String?)
