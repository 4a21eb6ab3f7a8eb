/*
 * The sealed root that both remote successes and remote failures share.
 */
package app.network.errors

sealed class ResultBase
