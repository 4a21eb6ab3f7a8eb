package app.actions

/**
 * An action kept for later, under R8's merged name: [variant] says which one, and it carries up to
 * four captured values. app.match's ConstraintLambda hands the four values, in order, to the
 * callback it runs when enabled.
 */
class DeferredAction(
    val variant: Int,
    val first: Any?,
    val second: Any? = null,
    val third: Any? = null,
    val fourth: Any? = null,
)
