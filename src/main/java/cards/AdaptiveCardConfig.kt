package cards

/**
 * How an adaptive card lays out: stacked below the element above it across the parent's width, or
 * beside it, its start following the start reference when useStartReference is set.
 */
class AdaptiveCardConfig(val stacked: Boolean, val useStartReference: Boolean)
