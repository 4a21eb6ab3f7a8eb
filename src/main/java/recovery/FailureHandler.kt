package recovery

/** Takes a failure and answers with what to go on with (or throws it on). */
interface FailureHandler {
    fun handle(exception: FailureException): Any?
}
