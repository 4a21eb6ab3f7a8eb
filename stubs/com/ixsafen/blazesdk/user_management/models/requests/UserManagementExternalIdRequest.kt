// Stand-in for the video-stories kit's body of the user-management init call (not in the tree);
// nothing in the tree builds one, so it holds no fields.
package com.ixsafen.blazesdk.user_management.models.requests

class UserManagementExternalIdRequest
