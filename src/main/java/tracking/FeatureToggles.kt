package tracking

/**
 * The features switched on in this build. The remote configuration that set them is a service not
 * in this build, so they keep their defaults: the predictor and fantasy games open in the app's web view.
 */
object FeatureToggles {
    val isPredictorEnabled = false
    val isFantasyEnabled = false
}
