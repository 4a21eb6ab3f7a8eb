/*
 * The success case of InternalResult, holding any value, including null.
 */
package app.network.errors

internal data class BlazeInternalSuccess(
    val value: Any?
) : InternalResult()
