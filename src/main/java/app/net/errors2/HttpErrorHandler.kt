/*
 * Prints an error-level line and the stack trace of each error.
 */
package app.net.errors2

class HttpErrorHandler : ErrorHandler() {

    override fun onError(e: Throwable) {
        println("${LogLevel.Error}:" + " HttpClient Error")
        e.printStackTrace()
    }

}
