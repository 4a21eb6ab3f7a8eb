/*
 * Shows one knockout stage of the predictor as a list. onViewCreated builds the Dagger graph, sets
 * up the RecyclerView and asks the presenter to load the stage type read from the fragment
 * arguments. The presenter then calls back into showStage, showEntity and the loading methods, and
 * the loading, retry and selection calls are forwarded to the stage view found through
 * PredictorProvider. One StageAdapter combines the header section and the item section. Every team
 * tap goes back to the presenter together with the current stage type.
 */
package com.pl.rwc.predictor.stage.knockout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.predictor.PredictorProvider
import com.pl.rwc.predictor.domain.entity.KnockoutStage
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import com.pl.rwc.predictor.domain.entity.StageHeaderEntity
import com.pl.rwc.predictor.stage.StageAdapter
import com.pl.rwc.predictor.stage.StageHeaderAdapter
import com.pl.rwc.predictor.stage.knockout.di.DaggerKnockoutComponent
import com.pl.rwc.predictor.stage.knockout.adapter.KnockoutItem
import com.pl.rwc.predictor.stage.knockout.adapter.decoration.KnockoutItemDecoration
import com.pl.rwc.predictor.stage.pools.adapter.decoration.PoolItemDecoration
import com.telvidor.main.predictor.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_stage_quarter_finals.*
import com.xwray.groupie.Section

class PredictorKnockoutFragment : BaseFragment2(), PlatformVideoPresenter {

  /**
   * Resolved on first use, because arguments and context exist only once the fragment is attached;
   * requireNotNull throws if the fragment was created without arguments.
   */
  private val stageTypeLazy = lazy {
    PredictorProvider.stageTypeFrom(requireNotNull(arguments), requireContext())
  }

  private val adapter = StageAdapter()

  private val itemAdapter = Section()
  /**
   * Both callbacks read the lateinit presenter, so they work only after inject has run in
   * onViewCreated; calling them earlier throws UninitializedPropertyAccessException.
   */
  private val headerAdapter = StageHeaderAdapter(
    { presenter.retry() },
    { presenter.onSelectionChanged() }
  )

  @Inject
  lateinit var presenter: KnockoutPresenter

  @Inject
  lateinit var dateUtils: TimeFormatter

  @Inject
  lateinit var tracker: AnalyticsTracker

  /**
   * Runs at construction, so the combined adapter already holds both sections when setupRecycler
   * attaches it.
   */
  init {
    adapter.addItemAdapter(itemAdapter)
    adapter.addHeaderAdapter(headerAdapter)
  }

  private fun trackBracketScreen() {
    // Only the three bracket stages are tracked; any other stage type records no screen.
    when (stageType) {
      KnockoutStageType.QuarterFinal -> tracker.track(AnalyticsTracker.Screen.BRACKET_QUARTER_FINALS, requireActivity())
      KnockoutStageType.SemiFinal -> tracker.track(AnalyticsTracker.Screen.BRACKET_SEMI_FINALS, requireActivity())
      KnockoutStageType.Final -> tracker.track(AnalyticsTracker.Screen.BRACKET_FINAL, requireActivity())
      else -> {}
    }
  }

  override fun showLoading() {
    // stageViewOf may return null, and then the call is skipped without any effect; the other
    // forwarding methods behave the same way.
    PredictorProvider.stageViewOf(this)?.showLoading()
  }

  override fun onRetry() {
    PredictorProvider.stageViewOf(this)?.retry()
  }

  override fun onSelectionChanged() {
    PredictorProvider.stageViewOf(this)?.onSelectionChanged()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_stage_quarter_finals,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with presenter.load in onViewCreated, so each created view leads to one load and one
    // unload.
    presenter.unload()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen records it again.
    trackBracketScreen()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Injection must come before presenter.load and before any callback runs, since presenter,
    // dateUtils and tracker are lateinit.
    DaggerKnockoutComponent.builder()
      .fragment(this)
      .parentComponent(PredictorProvider.componentOf(this).stageComponent())
      .context(requireContext())
      .build()
      .inject(this)

    setupRecycler(recyclerView)

    presenter.load(stageType)
  }

  override fun hideLoading() {
    PredictorProvider.stageViewOf(this)?.hideLoading()
  }

  override fun showStage(stage: KnockoutStage) {
    // Items follow the iteration order of stage.knockouts; each item's selection callback passes
    // the tapped knockout and team on with this fragment's stage type.
    val items = stage.knockouts.values.map { entity ->
      KnockoutItem(
        dateUtils,
        entity
      ) { knockout, team ->
        presenter.onTeamSelected(
          stageType = stageType,
          knockout = knockout,
          team = team
        )
      }
    }

    itemAdapter.d(items)
    adapter.refresh()
  }

  override fun showEntity(entity: StageHeaderEntity) {
    headerAdapter.setEntity(entity)
  }

  private fun setupRecycler(recyclerView: RecyclerView) = with(recyclerView) {
    layoutManager = LinearLayoutManager(context)
    adapter = this@PredictorKnockoutFragment.adapter
    // RecyclerView applies decorations in the order they are added, so the knockout decoration
    // runs before the pool one.
    addItemDecoration(KnockoutItemDecoration(resources))
    addItemDecoration(PoolItemDecoration(resources))
  }

  /**
   * Reads the lazy above, so the first access from any method fixes the value for the fragment's
   * lifetime.
   */
  private val stageType: KnockoutStageType
    get() = stageTypeLazy.value
}
