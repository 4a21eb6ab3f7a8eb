/*
 * Shows one squad player's details in a frameless dialog and lets the user add or remove that
 * player at a pitch position. The player id, pitch position and selection flag come lazily from
 * the fragment arguments. onViewCreated hands them to the presenter injected in onCreate and wires
 * the buttons. The PlayerInfoView methods fill the layout and switch between the add and remove
 * buttons. Add and remove clicks pass the same id and position back to the presenter, and
 * closeDialog posts TEAM_CHANGED before dismissing.
 */
package com.pl.rwc.greatestxv.pitch.playerInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.bumptech.glide.Glide
import com.pl.rwc.core.domain.error.ErrorInfo
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import com.pl.rwc.greatestxv.GreatestXVDependencies
import com.pl.rwc.greatestxv.GreatestXVIds.btnClose
import com.pl.rwc.greatestxv.GreatestXVIds.btnPlayerAdd
import com.pl.rwc.greatestxv.GreatestXVIds.btnPlayerRemove
import com.pl.rwc.greatestxv.GreatestXVIds.imgPlayerHeadshot
import com.pl.rwc.greatestxv.GreatestXVIds.imgPlayerTeamFlags
import com.pl.rwc.greatestxv.GreatestXVIds.tvCareerMatches
import com.pl.rwc.greatestxv.GreatestXVIds.tvCareerPoints
import com.pl.rwc.greatestxv.GreatestXVIds.tvCareerTries
import com.pl.rwc.greatestxv.GreatestXVIds.tvCountryPosition
import com.pl.rwc.greatestxv.GreatestXVIds.tvEventMatches
import com.pl.rwc.greatestxv.GreatestXVIds.tvEventPoints
import com.pl.rwc.greatestxv.GreatestXVIds.tvEventTries
import com.pl.rwc.greatestxv.GreatestXVIds.tvPlayerName
import com.pl.rwc.greatestxv.GreatestXVIds.tvPopularPlayer
import com.telvidor.main.R
import javax.inject.Inject

class GreatestXVPlayerInfoDialogFragment : DialogFragment(), PlayerInfoView {

    /**
     * With no arguments bundle, or no "is_selected" key in it, this is false.
     */
    private val isSelected by lazy { arguments?.getBoolean("is_selected") ?: false }

    /**
     * Null when absent, and passed as is to loadPlayer, addPlayer and removePlayer.
     */
    private val playerId by lazy { arguments?.getString("squad_player_id") }

    /**
     * The -1 default only applies when there is no arguments bundle at all; a bundle without
     * "player_pitch_position" makes getInt return 0.
     */
    private val position by lazy { arguments?.getInt("player_pitch_position") ?: -1 }

    /**
     * Set by injectDependencies during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PlayerInfoPresenter

    /**
     * Relies on requireView, so it may only run once the view exists; onViewCreated calls it after
     * the presenter has been given the player.
     */
    private fun bindAddRemoveButtons() {
        requireView().findViewById<MaterialButton>(btnPlayerAdd).setOnClickListener {
            presenter.addPlayer(playerId, position)
        }
        requireView().findViewById<MaterialButton>(btnPlayerRemove).setOnClickListener {
            presenter.removePlayer(playerId, position)
        }
    }

    private fun bindCloseButton() {
        requireView().findViewById<ImageView>(btnClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Builds a component with this fragment as the presenter's view, and inject then fills the
     * presenter field.
     */
    private fun injectDependencies() {
        PlayerInfoComponentFactory
            .builder()
            .view(this)
            .dependencies(GreatestXVDependencies.from(this).dependencies())
            .build()
            .inject(this)
    }

    /** The pitch is told that the team may have changed, then the dialog goes. */
    override fun closeDialog() {
        // The empty Bundle carries nothing; the TEAM_CHANGED key alone is the signal, and only a
        // listener on the parent fragment manager receives it.
        parentFragmentManager.setFragmentResult(TEAM_CHANGED, Bundle())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        com.telvidor.main.greatestxv.R.layout.fragment_greatestxv_player_info,
        container,
        false
    )

    override fun onDestroyView() {
        // The presenter is unloaded before super.onDestroyView, while the view is still in place.
        presenter.unload()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection flag is handed over before loading starts, so it is already known when the
        // player arrives.
        presenter.setIsSelected(isSelected)
        presenter.loadPlayer(playerId)
        bindCloseButton()
        bindAddRemoveButtons()
    }

    /**
     * Only one of the two buttons is visible at a time; showRemoveHideAdd is its mirror.
     */
    override fun showAddHideRemove() {
        requireView().findViewById<MaterialButton>(btnPlayerAdd).show()
        requireView().findViewById<MaterialButton>(btnPlayerRemove).hide()
    }

    override fun showError(error: ErrorInfo) {
        TODO("not implemented")
    }

    override fun showPlayerInfo(squadPlayerInfo: SquadPlayerInfo) {
        requireView().findViewById<TextView>(tvCareerMatches).text = squadPlayerInfo.careerMatches()
        requireView().findViewById<TextView>(tvCareerPoints).text = squadPlayerInfo.careerPoints()
        requireView().findViewById<TextView>(tvCareerTries).text = squadPlayerInfo.careerTries()
        requireView().findViewById<TextView>(tvEventMatches).text = squadPlayerInfo.eventMatches()
        requireView().findViewById<TextView>(tvEventPoints).text = squadPlayerInfo.eventPoints()
        requireView().findViewById<TextView>(tvEventTries).text = squadPlayerInfo.eventTries()
        requireView().findViewById<TextView>(tvPlayerName).text = squadPlayerInfo.playerName()
        // The format string receives the position name first and the country name second.
        requireView().findViewById<TextView>(tvCountryPosition).text =
            resources.getString(
                R.string.rwcCountryPosition,
                squadPlayerInfo.positionName(),
                squadPlayerInfo.countryName()
            )
        // The headshot is centre-cropped, while the flag below uses default options.
        requireView().findViewById<ImageView>(imgPlayerHeadshot).load(
            squadPlayerInfo.headshotUrl(),
            R.drawable.placeholder_player,
            RequestOptions().centerCrop()
        )
        requireView().findViewById<ImageView>(imgPlayerTeamFlags).load(
            squadPlayerInfo.teamFlagUrl(),
            R.drawable.rwc_default_team_logo
        )
        // The label is set explicitly in both branches, so it never keeps whatever visibility the
        // layout gave it.
        if (squadPlayerInfo.isPopular()) requireView().findViewById<TextView>(tvPopularPlayer).show()
        else requireView().findViewById<TextView>(tvPopularPlayer).hide()
    }

    override fun showRemoveHideAdd() {
        requireView().findViewById<MaterialButton>(btnPlayerAdd).hide()
        requireView().findViewById<MaterialButton>(btnPlayerRemove).show()
    }

    /** Glide into this view, the placeholder standing in while there is no image. */
    private fun ImageView.load(url: String?, placeholder: Int, options: RequestOptions = RequestOptions()) {
        // A null or "" URL sets the placeholder directly without starting a Glide request;
        // otherwise the same placeholder also shows while loading and on error.
        if (url.isNullOrEmpty()) setImageResource(placeholder)
        else Glide.with(this).load(url).apply(options.placeholder(placeholder).error(placeholder)).into(this)
    }

    companion object {
        /** The fragment result the pitch listens for: the held team may have changed. */
        const val TEAM_CHANGED = "greatestxv_team_changed"
    }
}
