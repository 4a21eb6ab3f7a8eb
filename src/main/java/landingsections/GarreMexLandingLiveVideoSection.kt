package landingsections

/** The Rwc23 match centre's block of the live video or audio being watched or listened to. */
class GarreMexLandingLiveVideoSection : GarreMexLandingSection()
