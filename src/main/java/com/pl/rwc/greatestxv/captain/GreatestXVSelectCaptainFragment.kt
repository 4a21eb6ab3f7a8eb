/*
 * Screen for picking the team captain. onCreate injects the presenter, onViewCreated binds clicks
 * and starts loading, and onDestroyView unloads it. renderTeam draws the team on the pitch,
 * decides whether Confirm is enabled, and switches the captain texts and pitch highlights to match
 * the team state.
 */
package com.pl.rwc.greatestxv.captain

import androidx.navigation.fragment.findNavController
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.load
import com.pl.rwc.core.extensions.show
import kotlinx.android.synthetic.main.fragment_greatestxv_select_captain.*

class GreatestXVSelectCaptainFragment : com.pl.rwc.core.base.BaseFragment(), com.pl.rwc.greatestxv.captain.SelectCaptainView {
    @javax.inject.Inject lateinit var presenter: SelectCaptainPresenter

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, so the presenter already exists when onViewCreated calls
        // load.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        return inflater.inflate(com.telvidor.main.greatestxv.R.layout.fragment_greatestxv_select_captain, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        loadBackgroundPattern()
        // Loading starts only after the view exists, because rendering writes to the synthetic
        // view references.
        presenter.load()
    }

    override fun onDestroyView() {
        // Paired with load in onViewCreated, and called before super so the presenter is released
        // while the views still exist.
        presenter.unload()
        super.onDestroyView()
    }

    /** Renders team's content. */
    override fun renderTeam(selectedGreatestXVTeam: com.pl.rwc.greatestxv.model.GreatestXVTeam) {
        pitchView.assignPlayers(selectedGreatestXVTeam)

        // Enable/disable button and update captain name.
        bConfirm.isEnabled = selectedGreatestXVTeam.isComplete() && selectedGreatestXVTeam.captain() != null
        updateCaptainViews(selectedGreatestXVTeam)
        updatePitchHighlight(selectedGreatestXVTeam)
    }

    /** Updates captain's texts. */
    private fun updateCaptainViews(team: com.pl.rwc.greatestxv.model.GreatestXVTeam) {
        // A team without a captain shows the prompt to pick a captain; otherwise the selected
        // captain name is shown.
        if (team.captain() == null) {
            tvPickFromSide.show()
            tvSelectCaptain.show()
            tvYouHaveSelected.hide()
            tvCaptainName.hide()
        } else {
            tvPickFromSide.hide()
            tvSelectCaptain.hide()
            tvYouHaveSelected.show()
            tvCaptainName.show()
        }

        // Runs in both branches. With no captain, the ?. call yields null, which clears the name
        // view.
        tvCaptainName.text = team.captain()?.name
    }

    /** Highlights either the middle section of the pitch or the captain player. */
    private fun updatePitchHighlight(team: com.pl.rwc.greatestxv.model.GreatestXVTeam) {
        if (team.isComplete()) {
            middleSectionHighlightCaptainShadow.show()
            highlightCaptainShadow.hide()
        } else {
            middleSectionHighlightCaptainShadow.hide()
            highlightCaptainShadow.show()
        }

        // The shadow is raised first and the selected player after it, so the player is drawn
        // above the shadow.
        highlightCaptainShadow.bringToFront()
        pitchView.bringSelectedToFront(team)
    }

    /** Binds clicklisteners for views here. */
    private fun bindClickListeners() {
        // Player taps only reach the presenter, and this fragment does not change the team itself.
        pitchView.onPlayerSelected = { player -> presenter.selectPlayer(player) }
        btnBack.setOnClickListener { activity?.onBackPressed() }
        // Confirm leads to the share screen, and it can be clicked only when renderTeam has
        // enabled it.
        bConfirm.setOnClickListener {
            findNavController().navigate(com.telvidor.main.greatestxv.R.id.action_greatestXVCaptainFragment_to_greatestXVShareFragment)
        }
        btnClose.setOnClickListener { activity?.finish() }
    }

    private fun injectDependencies() {
        // Builds the screen component on top of the activity-level Greatest XV component and
        // injects the presenter into this fragment.
        com.pl.rwc.greatestxv.captain
            .DaggerSelectCaptainComponent
            .builder()
            .greatestXVComponent(com.pl.rwc.greatestxv.GreatestXVDependencies[this].component)
            .fragment(this)
            .build()
            .apply { inject(this@GreatestXVSelectCaptainFragment) }
    }

    /** Loads up the background pattern. */
    private fun loadBackgroundPattern() {
        imgPattern.load(com.telvidor.main.greatestxv.R.drawable.rwc_2019_patterns_11)
    }
}
