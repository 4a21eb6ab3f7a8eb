/*
 * Base of the load error states; each state's reason is null unless the subclass overrides it.
 */
package app.result2

abstract class ResultState {
    open val reason: String? get() = null
}
