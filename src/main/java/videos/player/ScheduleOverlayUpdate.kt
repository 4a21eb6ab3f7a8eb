package videos.player

/** Asks for the overlay's auto-hide ([VideoPlayerViewModel.delayedStateUpdate]) once playback is ready. */
internal object ScheduleOverlayUpdate : VideoPlayerViewModel.Action()
