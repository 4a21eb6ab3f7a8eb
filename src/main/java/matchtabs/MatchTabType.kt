package matchtabs

/** The pages of the Rwc23 match centre's tabs. */
enum class MatchTabType { TimeLine, Scores, Stats, LineUps, MatchDetail }
