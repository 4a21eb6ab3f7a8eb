package fg

/** How a sponsor is shown: a featured one gets the on-boarding splash's featured sponsor strip. */
enum class SponsorType { DEFAULT, FEATURED }
