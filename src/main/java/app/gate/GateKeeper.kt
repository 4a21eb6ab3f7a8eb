/*
 * Immutable pair of a name and a boolean value.
 */
package app.gate

data class GateKeeper(val name: String, val value: Boolean)
