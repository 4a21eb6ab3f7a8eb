package entities

/** How the predictor's players called a match: the share (percent) backing each team, home first. */
data class PredictorSummaryEntity(val homePercentage: Int, val awayPercentage: Int)
