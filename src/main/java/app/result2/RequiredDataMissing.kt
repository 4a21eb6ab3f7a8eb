/*
 * ResultState variant that carries a caller-supplied reason string.
 */
package app.result2

data class RequiredDataMissing(override val reason: String) : ResultState()
