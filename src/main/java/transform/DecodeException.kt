/*
 * ApiException carrying a message and an optional cause; only this module can construct it.
 */
package transform

import app.tasks2.ApiException

class DecodeException internal constructor(message : String, cause : Throwable?) :
  ApiException(message, cause)
