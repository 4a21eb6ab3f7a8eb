/*
 * A sealed root with exactly two cases, success and error, which the converters map to
 * BlazeResult.
 */
package app.network.errors

internal sealed class InternalResult
