/*
 * Hosts the predictor stages (pools, quarter-final, semi-final, final and winner) in the
 * containerStages navigation host, and keeps a radio-button tab bar in step with it. Tab clicks
 * navigate to a stage. Destination changes re-check the matching tab with the listener detached,
 * so the two never trigger each other. Every stage navigation pops back to the stages graph root,
 * and handleBack steps to the previous stage by hand. selectedStageIndex decides whether a move
 * animates forward or backward.
 */
package com.pl.rwc.predictor.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.extensions.goneInLandscape
import com.pl.rwc.predictor.PredictorHelper
import com.pl.rwc.predictor.PredictorIds
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import com.pl.rwc.predictor.stage.di.PredictorStageComponentFactory
import com.telvidor.main.predictor.R
import javax.inject.Inject

class PredictorHostFragment : BaseFragment2(), PredictorStageView {

    @Inject
    lateinit var presenter: PredictorStagePresenter

    /**
     * Taken from the activity's containerStages host in onViewCreated; because it is lateinit, any
     * use before that throws.
     */
    private lateinit var navController: NavController

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the child index of the checked tab inside the radio group: -1 before any destination
     * is seen, and Int.MAX_VALUE when no tab is checked. Comparing a new index against it gives
     * the direction, so -1 makes the first tab click forward and Int.MAX_VALUE makes any click
     * backward.
     */
    private var selectedStageIndex = -1

    /**
     * Memoised findViewById over the fragment's root. A null result is retried on the next call,
     * and null is returned when no view exists.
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

    /**
     * Maps the current stage to the one before it, navigates there with the backward animation and
     * returns true. Pools and any other destination return false, so the activity handles back
     * itself. Example: on the semi-final, back opens the quarter-final sliding in from the left.
     */
    override fun handleBack(): Boolean {
        val key = navController.currentDestination?.id

        if (key == R.id.id_predictor_pools) {
          return false
        } else if (key == R.id.id_predictor_knockout_qf) {
          navigateToPools(false)
          return true
        } else if (key == R.id.id_predictor_knockout_sf) {
          navigateToQuarterFinal(false)
          return true
        } else if (key == R.id.id_predictor_knockout_f) {
          navigateToSemiFinal(false)
          return true
        } else if (key == R.id.id_predictor_winner) {
          navigateToFinal(false)
          return true
        }
        return false
    }

    override fun navigateToQuarterFinal(isForward: Boolean) {
        // The stage type travels as the enum value, under the key read from the
        // argument_stage_type string.
        val bundle = bundleOf(requireContext().getString(com.telvidor.main.R.string.argument_stage_type) to KnockoutStageType.QuarterFinal)
        val  options = navOptions {
            anim {
                applyNavAnimation(this, isForward)
            }
            // Pops everything above the stages graph root while keeping the root, so stages
            // replace each other instead of piling up on the back stack.
            popUpTo(R.id.navigation_predictor_stages) {
                inclusive = false
            }
        }
        navController.navigate(R.id.id_predictor_knockout_qf, bundle, options)
    }

    override fun navigateToPools(isForward: Boolean) {
        val options = navOptions {
            anim {
                applyNavAnimation(this, isForward)
            }
            popUpTo(R.id.navigation_predictor_stages) {
                inclusive = false
            }
        }
        navController.navigate(R.id.id_predictor_pools, null, options)
    }

    override fun navigateToSemiFinal(isForward: Boolean) {
        val bundle = bundleOf(requireContext().getString(com.telvidor.main.R.string.argument_stage_type) to KnockoutStageType.SemiFinal)
        val options = navOptions {
            anim {
                applyNavAnimation(this, isForward)
            }
            popUpTo(R.id.navigation_predictor_stages) {
                inclusive = false
            }
        }
        navController.navigate(R.id.id_predictor_knockout_sf, bundle, options)
    }

    /**
     * The winner screen takes no stage argument and always animates forward.
     */
    override fun navigateToWinner() {
        val options = navOptions {
            anim {
                applyNavAnimation(this, true)
            }
            popUpTo(R.id.navigation_predictor_stages) {
                inclusive = false
            }
        }
        navController.navigate(R.id.id_predictor_winner, null, options)
    }

    override fun navigateToFinal(isForward: Boolean) {
        val bundle = bundleOf(requireContext().getString(com.telvidor.main.R.string.argument_stage_type) to KnockoutStageType.Final)
        val options = navOptions {
            anim {
                applyNavAnimation(this, isForward)
            }
            popUpTo(R.id.navigation_predictor_stages) {
                inclusive = false
            }
        }
        navController.navigate(R.id.id_predictor_knockout_f, bundle, options)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stage_host, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unload()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val predictorComponent = PredictorStageComponentFactory.builder()
            .withView(this)
            .withPredictorComponent(PredictorHelper.predictorActivity(this).component)
            .build()
        // Injection must come before presenter.load at the end of this method, which needs
        // presenter filled.
        predictorComponent.inject(this)

        (getCachedView(PredictorIds.collapsing) as CollapsingToolbarLayout).goneInLandscape()
        (getCachedView(PredictorIds.toolbar) as Toolbar).goneInLandscape()

        // Looked up through the activity, so containerStages must already exist in the activity's
        // window.
        navController = requireActivity().findNavController(R.id.containerStages)
        // Every destination change, including those made by handleBack and the navigate methods,
        // re-syncs the tab bar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateRadioSelection(destination)
        }

        (getCachedView(PredictorIds.radioGroup) as RadioGroup).setOnCheckedChangeListener(createRadioListener())
        (getCachedView(PredictorIds.btnClose) as AppCompatImageView).setOnClickListener {
            PredictorHelper.predictorActivity(this).finish()
        }
        presenter.load()
    }

    override fun setFinalEnabled(enabled: Boolean) {
        (getCachedView(PredictorIds.btnF) as RadioButton).isEnabled = enabled
    }

    override fun setSemiFinalEnabled(enabled: Boolean) {
        (getCachedView(PredictorIds.btnSF) as RadioButton).isEnabled = enabled
    }

    override fun setQuarterFinalEnabled(enabled: Boolean) {
        (getCachedView(PredictorIds.btnQF) as RadioButton).isEnabled = enabled
    }

    override fun showLoading() {
        getCachedView(PredictorIds.progressStages)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        getCachedView(PredictorIds.progressStages)?.visibility = View.GONE
    }

    override fun retry() {
        presenter.load()
    }

    /**
     * Reports the knockout stage now shown, or null on pools, winner or any other destination.
     */
    override fun onSelectionChanged() {
        presenter.onSelectionChanged(
            when (navController.currentDestination?.id) {
                R.id.id_predictor_knockout_qf -> KnockoutStageType.QuarterFinal
                R.id.id_predictor_knockout_sf -> KnockoutStageType.SemiFinal
                R.id.id_predictor_knockout_f -> KnockoutStageType.Final
                else -> null
            }
        )
    }

    /**
     * Sets only the enter and popExit animations and leaves exit and popEnter at their defaults.
     * Forward slides the new stage in from the right, and backward from the left. The same builder
     * is returned, though callers ignore it.
     */
    private fun applyNavAnimation(animate: AnimBuilder, isForward: Boolean): AnimBuilder {
        animate.let {
            it.enter = if (isForward) {
                com.telvidor.main.R.anim.enter_from_right
            } else {
                com.telvidor.main.R.anim.enter_from_left
            }
            it.popExit = com.telvidor.main.R.anim.fade_out
        }
        return animate
    }

    // Syncs the checked tab with the destination without triggering navigation
    private fun updateRadioSelection(destination: NavDestination) {
        val radioGroup = getCachedView(PredictorIds.radioGroup) as RadioGroup

        // The check and clearCheck calls below fire the checked-change listener; without detaching
        // it first, syncing the tab would navigate again.
        radioGroup.setOnCheckedChangeListener(null)

        when (destination.id) {
            R.id.id_predictor_knockout_f -> {
                (getCachedView(PredictorIds.radioGroup) as RadioGroup).check((getCachedView(PredictorIds.btnF) as RadioButton).id)
            }
            R.id.id_predictor_knockout_qf -> {
                (getCachedView(PredictorIds.radioGroup) as RadioGroup).check((getCachedView(PredictorIds.btnQF) as RadioButton).id)
            }
            R.id.id_predictor_knockout_sf -> {
                (getCachedView(PredictorIds.radioGroup) as RadioGroup).check((getCachedView(PredictorIds.btnSF) as RadioButton).id)
            }
            R.id.id_predictor_pools -> {
                (getCachedView(PredictorIds.radioGroup) as RadioGroup).check((getCachedView(PredictorIds.btnPools) as RadioButton).id)
            }
            else -> {
                (getCachedView(PredictorIds.radioGroup) as RadioGroup).clearCheck()
            }
        }

        val rg = getCachedView(PredictorIds.radioGroup) as RadioGroup
        val group = getCachedView(PredictorIds.radioGroup) as RadioGroup
        selectedStageIndex = rg.indexOfChild(group.findViewById(group.checkedRadioButtonId))
        // When no tab is checked the index becomes Int.MAX_VALUE, so the next tab click compares
        // as backward.
        if (selectedStageIndex == -1) {
            selectedStageIndex = Int.MAX_VALUE
        }

        // A fresh listener is attached. It reads selectedStageIndex only when fired, so it uses
        // the value set above.
        radioGroup.setOnCheckedChangeListener(createRadioListener())
    }

    private fun createRadioListener(): android.widget.RadioGroup.OnCheckedChangeListener {
        // Example: with selectedStageIndex 1, tapping the child at index 3 gives 3 > 1, so the
        // move is forward and uses enter_from_right; the new index is stored before navigating.
        return android.widget.RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
            val newSelectedStageIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
            val isForward = (newSelectedStageIndex > selectedStageIndex)
            selectedStageIndex = newSelectedStageIndex
            if (checkedId == (getCachedView(PredictorIds.btnPools) as RadioButton).id) {
                navigateToPools(isForward)
            } else if (checkedId == (getCachedView(PredictorIds.btnQF) as RadioButton).id) {
                navigateToQuarterFinal(isForward)
            } else if (checkedId == (getCachedView(PredictorIds.btnSF) as RadioButton).id) {
                navigateToSemiFinal(isForward)
            } else if (checkedId == (getCachedView(PredictorIds.btnF) as RadioButton).id) {
                navigateToFinal(isForward)
            }
        }
    }
}
