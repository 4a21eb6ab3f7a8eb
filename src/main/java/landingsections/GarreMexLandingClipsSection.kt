package landingsections

/** The Rwc23 match centre's block of the stories kit's clips of the match. */
class GarreMexLandingClipsSection : GarreMexLandingSection()
