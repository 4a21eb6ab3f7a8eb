/*
 * Shows the predictor splash screen: a background image, a toolbar and a button whose click the
 * injected presenter handles. navigateToStage moves to the stage host with fade transitions.
 * Dependencies are injected in onViewCreated from a component built on the activity's predictor
 * component, so presenter and tracker are usable only after the view exists. Each view is looked
 * up once and cached until the view is destroyed.
 */
package com.pl.rwc.predictor.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.extensions.prepareToolbar
import com.pl.rwc.core.extensions.setToolbar
import com.pl.rwc.core.view.RwcButton
import com.pl.rwc.predictor.PredictorHelper
import com.pl.rwc.predictor.PredictorIds
import com.pl.rwc.predictor.landing.di.PredictorLandingComponentFactory
import com.telvidor.main.R
import javax.inject.Inject

class PredictorLandingFragment : BaseFragment2(), PredictorLandingView {

  @Inject
  lateinit var presenter: PredictorLandingPresenter

  @Inject
  lateinit var tracker: AnalyticsTracker

  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Returns the view with this id from the fragment's layout and memoises the lookup. A null
   * result is stored but looked up again on the next call, and null is returned while the fragment
   * has no view.
   */
  fun getCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![id]
    if (view == null) {
      val root = getView() ?: return null
      view = root.findViewById(id)
      viewCache!![id] = view
    }
    return view
  }

  override fun clearViewCache() {
    viewCache?.clear()
  }

  override fun navigateToStage() {
    findNavController().navigate(com.telvidor.main.predictor.R.id.id_predictor_stage_host, null, navOptions {
      anim {
        enter = R.anim.fade_in
        exit = R.anim.fade_out
        popEnter = R.anim.fade_in
        popExit = R.anim.fade_out
      }
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(com.telvidor.main.predictor.R.layout.fragment_predictor_landing, container, false)
  }

  override fun onResume() {
    super.onResume()
    tracker.trackScreen(AnalyticsTracker.AnalyticsScreen.BRACKET_SPLASH, requireActivity())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar()

    val predictorComponent = PredictorLandingComponentFactory.builder()
        .withView(this)
        .withPredictorComponent(PredictorHelper.predictorActivity(this).component)
        .withContext(requireContext())
        .build()
    predictorComponent.inject(this)

    // The layout must contain imgBackground as an ImageView, otherwise the cast throws.
    ImageLoader.with(this)
        .load(R.drawable.background_predictor_landing)
        .into(getCachedView(PredictorIds.imgBackground) as ImageView)

    (getCachedView(PredictorIds.btnGetStarted) as RwcButton).setOnClickListener {
      presenter.onGetStartedClick()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The cached views belong to the destroyed hierarchy, so they are dropped before a new one is
    // inflated.
    clearViewCache()
  }

  private fun setupToolbar() {
    prepareToolbar(true)
    val toolbar = getCachedView(PredictorIds.toolbar) as Toolbar
    setToolbar(toolbar)
  }

}
