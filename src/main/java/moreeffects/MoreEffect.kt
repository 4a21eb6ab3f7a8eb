package moreeffects

/**
 * A one-off event of the More screen, by [kind]: 20 rate the app, 21 help, 22 acknowledgements,
 * 23 the environment picker, 24 update the environment, 25 report an issue.
 */
data class MoreEffect(val kind: Int)
