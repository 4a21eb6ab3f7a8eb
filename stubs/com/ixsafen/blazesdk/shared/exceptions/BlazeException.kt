// Stand-in for the video-stories kit's base exception (not in the tree): the errors the kit
// throws and reports, with the user-management and widget cases its callers tell apart.
package com.ixsafen.blazesdk.shared.exceptions

open class BlazeException(message: String, cause: Throwable?) : Exception(message, cause) {
    object WidgetNotInitializedException : BlazeException("The widget was used before it was initialized", null)

    object UpdateUserException : BlazeException("Failed updating the user", null)

    object DifferentUserException : BlazeException("The request belongs to a different user", null)
}
