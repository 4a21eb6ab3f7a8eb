/*
 * Shows the sign-up step of onboarding: a list of four fixed tiles plus Next and Login buttons,
 * all forwarded to the presenter. When the presenter asks for sign-in, startSso launches the SSO
 * flow through a result launcher. The result is sent back to the presenter together with the video
 * authentication flag from the fragment arguments. The binding lives only between onCreateView and
 * onDestroyView, while the tiles and adapter last as long as the fragment.
 */
package com.pl.rwc.onboarding.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.pl.library.sso.domain.entities.Destination
import com.pl.library.sso.ui.navigation.startSso
import android.content.Intent
import com.pl.rwc.core.base.BaseFragment
import databinding.FragmentOnBoardingSignUpBinding
import decoration.SpacingItemDecoration
import javax.inject.Inject
import resources.R
import signup.OnBoardingSignUpPresenter
import signup.OnBoardingSignUpView
import tiles.TileItem
import tracking.OnboardingTracker
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class OnBoardingSignUpFragment : BaseFragment(), OnBoardingSignUpView {

    companion object

    @Inject lateinit var presenter: OnBoardingSignUpPresenter
    @Inject lateinit var tracker: OnboardingTracker

    /**
     * Nullable because it is cleared in onDestroyView; every view access therefore uses safe calls
     * and does nothing once the view is gone.
     */
    private var binding: FragmentOnBoardingSignUpBinding? = null
    private lateinit var ssoLauncher: ActivityResultLauncher<Intent>

    /**
     * Read once from the arguments and then cached; missing arguments give false.
     */
    private val isVideoAuthentication by lazy { arguments?.getBoolean("video_authentication", false) ?: false }

    /**
     * Built once per fragment instance, so the same section and adapter are reattached to each new
     * RecyclerView when the view is recreated.
     */
    private val tiles = Section().apply {
        add(TileItem(R.drawable.ic_sign_up_first_tile, R.string.sign_up_first_tile_title, R.string.sign_up_first_tile_description))
        add(TileItem(R.drawable.ic_sign_up_second_tile, R.string.sign_up_second_tile_title, R.string.sign_up_second_tile_description))
        add(TileItem(R.drawable.ic_sign_up_third_tile, R.string.sign_up_third_tile_title, R.string.sign_up_third_tile_description))
        add(TileItem(R.drawable.ic_sign_up_fourth_tile, R.string.sign_up_fourth_tile_title, R.string.sign_up_fourth_tile_description))
    }

    private val adapter = GroupAdapter<GroupieViewHolder>().apply { add(tiles) }

    private fun onSsoResult(result: ActivityResult) {
        presenter.onSsoResult(result, isVideoAuthentication)
    }

    private fun onNextClicked(view: View) {
        presenter.onNext()
    }

    private fun onLoginClicked(view: View) {
        presenter.onLogin()
    }

    override fun startSso(destination: Destination) {
        startSso(ssoLauncher, destination)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentOnBoardingSignUpBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * The presenter is destroyed before the binding is released.
     */
    override fun onDestroyView() {
        presenter.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including returns from the SSO screen.
        tracker.track(OnboardingTracker.Screen.ONBOARDING_DETAILS,requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered in onViewCreated, before the fragment is STARTED, as
        // registerForActivityResult requires. startSso uses this lateinit launcher, so it must not
        // run before this line.
        ssoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSsoResult)

        // Without video authentication the title keeps the text from the layout.
        if (isVideoAuthentication) {
            binding?.txtTitle?.setText(getString(R.string.sign_up_video_authentication_title))
        }

        binding?.recycler?.apply {
            adapter = this@OnBoardingSignUpFragment.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        binding?.btnNext?.setOnClickListener(::onNextClicked)
        binding?.btnLogin?.setOnClickListener(::onLoginClicked)
    }

}
