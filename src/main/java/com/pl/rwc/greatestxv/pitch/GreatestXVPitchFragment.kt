/*
 * Hosts the team-picking pitch screen and relays between its views and an injected presenter. The
 * presenter is injected in onCreate, before any view exists. onViewCreated wires the filter bottom
 * sheet, the pitch view, the title, the buttons and a dialog result listener, then calls
 * presenter.load and start. The presenter answers through the GreatestXVPitchContract methods,
 * which push teams, players and countries into the views. onDestroyView pairs load with unload, so
 * each view lifetime gets one load and one unload.
 */
package com.pl.rwc.greatestxv.pitch

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.greatestxv.Player as SquadPlayerEntity
import com.pl.rwc.core.extensions.loadImage
import com.pl.rwc.core.extensions.makeInvisible
import com.pl.rwc.core.extensions.makeVisible
import com.pl.rwc.greatestxv.GreatestXVDependencies
import com.pl.rwc.greatestxv.GreatestXVIds
import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.pl.rwc.greatestxv.pitch.filters.GreatestXVFilterView
import com.pl.rwc.greatestxv.pitch.playerInfo.GreatestXVPlayerInfoDialogFragment
import com.telvidor.main.greatestxv.R
import javax.inject.Inject

class GreatestXVPitchFragment : BaseFragment2(), GreatestXVPitchContract {

    @Inject
    lateinit var presenter: GreatestXVPitchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the lateinit presenter is set before onViewCreated uses it.
        // Reading it earlier would throw UninitializedPropertyAccessException.
        injectDependencies()
    }

    private fun injectDependencies() {
        DaggerGreatestXVPitchComponent.builder()
            .applySchedulers(this)
            .applyGreatestXVComponent(GreatestXVDependencies.get(this).component)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_greatestxv_pitch, container, false)
    }

    private fun setupFilterView() {
        // The filter sheet's callbacks forward user choices straight to the presenter. Results
        // return through the contract methods below, not through these lambdas.
        requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).apply {

            countrySelected = { presenter.selectCountry(it) }

            onPlayerAddClick = {
                presenter.addPlayer(it)
            }

            onPlayerInfoClick = {
                presenter.showPlayerInfo(it)
            }

            onPlayerRemoveClick = { presenter.removePlayer() }
        }

        val filterView = requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the filter view's layout
        // params carry a BottomSheetBehavior inside a CoordinatorLayout.
        BottomSheetBehavior.from(filterView).apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsing the sheet resets the filter, so the next expansion starts from
                    // its initial state.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).reset()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    requireView().findViewById<View>(GreatestXVIds.bottomSheetShadow).apply {
                        // Between collapsed and expanded, slideOffset runs from 0 to 1. At halfway
                        // (0.5), the shadow is half opaque.
                        alpha = slideOffset
                    }
                }
            })
        }
    }

    private fun loadPatternImage() {
        requireView().findViewById<ImageView>(GreatestXVIds.imgPattern).loadImage(R.drawable.rwc_2019_patterns_11)
    }

    private fun setupPitchView() = requireView().findViewById<GreatestXVPitchView>(GreatestXVIds.pitchView).apply {

        // The pitch view passes a 1-based position. The presenter is told which slot was chosen,
        // then the filter sheet opens so a player can be picked for it.
        onPlayerSelected = { index ->
            presenter.selectPlayer(index)
            requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).expand()
        }
    }

    /**
     * Builds the same tinted two-part title as the landing screen, with the colour span starting
     * after the space.
     */
    private fun applyTitleStyle() {

        val greatestXVLabel = requireView().findViewById<TextView>(GreatestXVIds.tvGreatestXV)

        val spannable = SpannableStringBuilder()
        spannable.append(getString(com.telvidor.main.R.string.rwcGreatest))
        spannable.append(" ")

        val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.telvidor.main.R.color.aqua_marine))

        val spanStart = spannable.length
        spannable.append(getString(com.telvidor.main.R.string.rwcXV))
        spannable.setSpan(color, spanStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        greatestXVLabel.text = SpannedString(spannable)
    }

    private fun setupButtonClicks() {
        val tvDone = requireView().findViewById<TextView>(GreatestXVIds.btnNext)
        tvDone.setOnClickListener {
            findNavController().navigate(R.id.action_greatestXVPitchFragment_to_greatestXVCaptainFragment)
        }

        val btnClose = requireView().findViewById<AppCompatImageView>(GreatestXVIds.btnClose)
        btnClose.setOnClickListener {
            // Unlike the landing screen, close here finishes the whole activity rather than going
            // back one step.
            activity?.finish()
        }
    }

    /**
     * Called by the presenter after each team change. It refreshes the filter list, redraws every
     * pitch slot, then switches the footer between the ready state and the still-picking state.
     */
    override fun updateTeam(selectedGreatestXVTeam: GreatestXVTeam) {
        requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).refresh()

        requireView().findViewById<GreatestXVPitchView>(GreatestXVIds.pitchView).apply {
            assignPlayers(selectedGreatestXVTeam)
        }

        requireView().findViewById<TextView>(GreatestXVIds.tvPlayersLeftCount).apply {
            // The number shown is the size of the team's selectedPlayers. For example, 3 chosen
            // players formats the string with "3".
            text = resources.getString(com.telvidor.main.R.string.rwcGreatestXVPlayersRemaining, selectedGreatestXVTeam.selectedPlayers.size.toString())
        }

        // When the team is complete, the required-count text becomes the ready message, the
        // counter is hidden and the next button is shown. Otherwise the three are reversed.
        if (selectedGreatestXVTeam.isComplete()) {
            requireView().findViewById<TextView>(GreatestXVIds.tvPlayersRequired).apply {
                text = resources.getString(com.telvidor.main.R.string.rwcReadyToGo)
            }

            requireView().findViewById<TextView>(GreatestXVIds.tvPlayersLeftCount).apply {
                makeInvisible()
            }

            requireView().findViewById<TextView>(GreatestXVIds.btnNext).apply {
                makeVisible()
            }

        } else {
            requireView().findViewById<TextView>(GreatestXVIds.tvPlayersRequired).apply {
                text = resources.getString(com.telvidor.main.R.string.rwcMorePlayersRequired, selectedGreatestXVTeam.playersRequired.toString())
            }

            requireView().findViewById<TextView>(GreatestXVIds.tvPlayersLeftCount).apply {
                makeVisible()
            }

            requireView().findViewById<TextView>(GreatestXVIds.btnNext).apply {
                makeInvisible()
            }
        }
    }

    override fun setPlayers(players: List<SquadPlayerEntity>) {
        requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).setPlayers(players)
    }

    override fun setCountries(countriesResourceIds: List<Int>) {
        requireView().findViewById<GreatestXVFilterView>(GreatestXVIds.greatestXVFilterView).apply {
            setCountries(countriesResourceIds)
            // The filter is reset right after receiving new countries, so it does not keep a
            // selection from the previous list.
            reset()
        }
    }

    override fun openPlayerInfo(squadPlayerEntity: SquadPlayerEntity, pitchPosition: Int) {
        // These keys are the contract with the player-info dialog, which reads the player id,
        // selection flag and 1-based pitch position from this bundle.
        val bundle = bundleOf("squad_player_id" to squadPlayerEntity.id,
            "is_selected" to squadPlayerEntity.isSelected,
            "player_pitch_position" to pitchPosition)

        findNavController().navigate(R.id.action_global_greatestXVPlayerInfoDialogFragment, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every listener and view is set up before presenter.load and start, so any callback the
        // presenter makes lands in configured views.
        setupFilterView()
        setupPitchView()
        applyTitleStyle()
        // The result listener that follows is bound to viewLifecycleOwner. It is dropped with the
        // view and registered again when the view is recreated.
        setupButtonClicks()
        // The player-info dialog adds or removes through the team holder; the pitch then shows it.
        parentFragmentManager.setFragmentResultListener(GreatestXVPlayerInfoDialogFragment.TEAM_CHANGED, viewLifecycleOwner) { _, _ ->
            presenter.teamChanged()
        }
        loadPatternImage()
        // load is called before start; unload in onDestroyView is its counterpart.
        presenter.load()
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, once per destroyed view, matching the single load in onViewCreated.
        presenter.unload()
    }
}
