/*
 * A success case of ResultBase that wraps any value, including null.
 */
package app.network.errors

internal data class BlazeInternalRemoteResponseSuccess(
    val value: Any?
) : ResultBase()
