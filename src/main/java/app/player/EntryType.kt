package app.player

/**
 * The kind of entry a player was opened on from an entry point, as the moments player's state
 * collector (app/moments' MomentsStateCollector) reads it: with one, the current moment is
 * prepared at once instead of through the ads-based start.
 */
enum class EntryType {
    Story,
    FinishedMoment,
}
