/*
 * Shows the user's chosen team on a pitch over a pattern background, with buttons to share a
 * picture of it, edit the team or leave. Dependencies are injected in onCreate. onViewCreated
 * loads the pattern, binds the buttons and asks the presenter to load, and showSelectedTeam passes
 * the resulting team to the pitch view. Sharing renders shareLayout with a caption through
 * ImageSharer and starts each emitted result as an activity. Its Disposable is held so a new share
 * replaces the previous one and nothing fires after the view is destroyed.
 */
package com.pl.rwc.greatestxv.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.extensions.load
import com.pl.rwc.core.share.ImageSharer
import com.pl.rwc.greatestxv.GreatestXVDependencies
import com.pl.rwc.greatestxv.GreatestXVIds.btnClose
import com.pl.rwc.greatestxv.GreatestXVIds.btnEditTeam
import com.pl.rwc.greatestxv.GreatestXVIds.btnShare
import com.pl.rwc.greatestxv.GreatestXVIds.imgPattern
import com.pl.rwc.greatestxv.GreatestXVIds.pitchView
import com.pl.rwc.greatestxv.GreatestXVIds.shareLayout
import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.pl.rwc.greatestxv.pitch.GreatestXVPitchView
import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.rxutils.transformers.applySchedulers
import com.telvidor.main.greatestxv.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GreatestXVShareFragment : BaseFragment2(), ShareView {

    @Inject
    lateinit var imageSharer: ImageSharer

    @Inject
    lateinit var presenter: SharePresenter

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Holds the in-flight share subscription, so at most one share is running at a time.
     */
    private var shareDisposable: Disposable? = null

    private fun bindButtons() {
        requireView().findViewById<Button>(btnEditTeam).setOnClickListener {
            findNavController().navigate(R.id.action_greatestXVShareFragment_to_greatestXVPitchFragment)
        }
        requireView().findViewById<Button>(btnShare).setOnClickListener {
            shareImage()
        }
        requireView().findViewById<AppCompatImageView>(btnClose).setOnClickListener {
            // Finishes the whole host activity rather than going back within navigation.
            activity?.finish()
        }
    }

    private fun injectDependencies() {
        ShareComponentFactory.builder()
            .dependencies(GreatestXVDependencies.from(this).dependencies())
            .context(requireContext())
            .view(this)
            .build()
            .inject(this)
    }

    private fun loadPatternImage() {
        requireView().findViewById<ImageView>(imgPattern).load(R.drawable.rwc_2019_patterns_11)
    }

    private fun shareImage() {
        // Cancels any earlier share still running, so a double tap does not start two activities.
        shareDisposable?.dispose()
        shareDisposable = imageSharer
            .share(
                requireView().findViewById<ConstraintLayout>(shareLayout),
                resources.getString(com.telvidor.main.R.string.rwcShareGreatestXV)
            )
            .applySchedulers(schedulerProvider)
            .subscribe {
                startActivity(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_greatestxv_share, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unload()
        // Disposing here stops a pending share from calling startActivity once the view is gone.
        shareDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPatternImage()
        bindButtons()
        presenter.load()
    }

    override fun showSelectedTeam(selectedGreatestXVTeam: GreatestXVTeam) {
        // The whole team goes to the pitch view, which places the players itself.
        requireView().findViewById<GreatestXVPitchView>(pitchView)
            .assignPlayers(selectedGreatestXVTeam)
    }
}
