/*
 * Hosts the predictor screens. It builds the predictor dependency component from the core
 * component, injects its own analytics tracker, and sends the back button to the stage view before
 * the main navigation container.
 */
package com.pl.rwc.predictor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.telvidor.main.predictor.R
import javax.inject.Inject

class PredictorActivity : AppCompatActivity() {

  lateinit var component: PredictorComponent

  @Inject
  lateinit var tracker: AnalyticsTracker

  /**
   * Back goes first to the stage view, if there is one, and then pops containerMain; the default
   * behaviour runs only when neither consumes it.
   */
  override fun onBackPressed() {
    val navController = findNavController(R.id.containerMain)

    val stageView = PredictorHelper.stageView(this)
    if (stageView?.handleBack() == true || navController.navigateUp()) {
      // Do nothing
    } else {
      super.onBackPressed()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_predictor)

    component = PredictorComponentBuilder.builder()
        .withCoreComponent(CoreApplication.coreComponent(this))
        .build()

    component.inject(this)
    // Attaching must follow inject, which is what fills tracker.
    tracker.attach(this)
  }

}
