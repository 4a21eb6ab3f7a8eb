// Stand-in for the video-stories kit's error domains (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.shared.results

enum class ErrorDomain {
    CONTAINER,
    CONTENT_PREPARATION,
    ENTRY_POINT,
    GENERAL,
    INITIALIZATION,
    PLAYER,
    PUSH,
    UNIVERSAL_LINK,
    USER_MANAGEMENT,
    WIDGET,
}
