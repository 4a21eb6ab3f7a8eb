package app.drawing

import kotlin.jvm.internal.Lambda
import recovery.FailureException
import recovery.FailureHandler

/**
 * Wrapper for lambda functions that includes original lambda as a property.
 */
class LambdaNode : FailureHandler {

    lateinit var function: Lambda<*>

    /**
     * Leaves function unset, so handle throws until it is assigned.
     */
    constructor()

    constructor(function: Function1<*, *>) : this() {
        this.function = function as Lambda<*>
    }

    override fun handle(exception: FailureException): Any? {
        // Unchecked cast: a lambda taking another parameter type fails only when called.
        return (function as Function1<FailureException, Any?>)(exception)
    }
}
