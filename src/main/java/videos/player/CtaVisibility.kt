package videos.player

/** Where the videos player's call to action stands: shown, about to hide after its delay, hidden. */
enum class CtaVisibility {
    CTA_VISIBLE,
    CTA_SCHEDULED_TO_DISMISS,
    CTA_DISMISSED,
}
