package selection

/**
 * Two values and which of them is chosen: [second] when [useSecond], else [first]
 * (app/ui2's StateSetterFunction stores the chosen one).
 */
class Choice(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val useSecond: Boolean)
