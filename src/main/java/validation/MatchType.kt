package validation

/** How a Validation.Regex applies its pattern: anywhere in the value, or to the whole value. */
enum class MatchType { FIND, MATCH }
