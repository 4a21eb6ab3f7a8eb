// callbacks.ErrorCallback: the (IOException) -> Unit callback the decompiled disk cache's
// ErrorReportingSink reports write failures to (Coil's FaultHidingSink onException), under the
// name the code uses.
package callbacks

fun interface ErrorCallback {
    fun invoke(e: java.io.IOException)
}
