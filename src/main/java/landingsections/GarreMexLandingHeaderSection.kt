package landingsections

/** The Rwc23 match centre's block of the match's summary, or its predictor before kick-off. */
class GarreMexLandingHeaderSection : GarreMexLandingSection()
