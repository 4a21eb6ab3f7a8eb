/*
 * Shows the check-email screen by rendering each view-model UI state mapped through
 * toCheckEmailState. Taps on the toolbar, done button and link texts go to the view model, which
 * answers with a new state. Only the open-email button acts locally. Navigate hands a result back
 * with setFragmentResult before navigating, and Help and Back navigate directly. Content rebuilds
 * the labels, links and banner, and reorders the spam-folder and start-again rows.
 */
package com.pl.library.sso.ui.email

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import checkemail.CheckEmailDirections
import checkemail.CheckEmailState
import checkemail.toCheckEmailState
import androidx.lifecycle.map
import sso.R
import databinding.CheckEmailBinding
import viewmodel.SsoViewModelFactory
import utils.toText
import utils.withAction

/**
 * Fragment for check email instructions page.
 */

internal class CheckEmailFragment : Fragment() {

    private val viewModel: CheckEmailViewModel by viewModels(
        factoryProducer = { SsoViewModelFactory(this, arguments) }
    )

    private var _binding: CheckEmailBinding? = null
    private val binding: CheckEmailBinding get() = checkNotNull(_binding)

    private fun openEmailClient() {
        // The selector requires CATEGORY_APP_EMAIL, so only apps declaring that category match;
        // NEW_TASK starts the app in its own task.
        Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            try {
                startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // No email app is installed; the tap does nothing.
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CheckEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.showLoadingState()
        }

        binding.doneButton.setOnClickListener {
            viewModel.showSentState()
        }

        binding.openEmailButton.setOnClickListener {
            openEmailClient()
        }

        // Each UI state is mapped to a CheckEmailState; observing with viewLifecycleOwner stops
        // callbacks once the binding is cleared.
        viewModel.getUiStateLiveData().map { it.toCheckEmailState() }.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is CheckEmailState.Navigate -> {
                    // Setting the result first queues it for the listener registered under
                    // resultKey before the next destination is reached.
                    setFragmentResult(state.resultKey, state.resultBundle)
                    findNavController().navigate(state.directions)
                }

                is CheckEmailState.Content -> {
                    binding.infoLabel.text = getString(state.infoLabelRes)
                    // emailSentRes is a format string filled with the email address.
                    binding.emailSentLabel.text = getString(state.emailSentRes, state.email)
                    binding.errorBannerView.visibility = if (state.showErrorBanner) View.VISIBLE else View.GONE
                    binding.errorBannerView.text = getString(R.string.sso_check_email_error_banner)

                    // The movement method lets clickable spans in these texts receive taps.
                    binding.startAgain.movementMethod = LinkMovementMethod.getInstance()
                    binding.sendAgain.movementMethod = LinkMovementMethod.getInstance()
                    if (state.contactMessage.displayText.isNotBlank()) {
                        binding.contactUs.movementMethod = LinkMovementMethod.getInstance()
                        binding.contactUs.text = state.contactMessage.toText(requireActivity())
                        binding.contactUs.visibility = View.VISIBLE
                    } else {
                        binding.contactUs.visibility = View.GONE
                        binding.contactUs.setOnClickListener(null)
                    }

                    // Animates the visibility and constraint changes made below in this same pass.
                    TransitionManager.beginDelayedTransition(binding.root)
                    // With the spam hint shown it sits under send_again and start_again moves
                    // under it; otherwise start_again attaches straight to send_again, leaving no
                    // gap.
                    if (state.showSpamFolder) {
                        (binding.spamFolder.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.send_again
                        // Reassigning the same params object requests a new layout so the edited
                        // constraint applies.
                        binding.spamFolder.layoutParams = binding.spamFolder.layoutParams

                        (binding.startAgain.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.spam_folder
                        binding.startAgain.layoutParams = binding.startAgain.layoutParams
                    } else {
                        (binding.startAgain.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.send_again
                        binding.startAgain.layoutParams = binding.startAgain.layoutParams
                    }
                    binding.spamFolder.visibility = if (state.showSpamFolder) View.VISIBLE else View.GONE

                    // During the countdown sendAgain shows the remaining seconds and loses its
                    // listener, while startAgain offers an action that enters the loading state,
                    // as the toolbar does.
                    if (state.showResendCountdown) {
                        binding.sendAgain.text = getString(R.string.sso_send_again_countdown, state.resendCountdownSeconds)
                        binding.startAgain.text = getString(R.string.sso_check_spam_not_working).withAction(requireContext(), action = getString(R.string.sso_check_spam_not_working_action)) {
                            viewModel.showLoadingState()
                        }
                        binding.startAgain.visibility = View.VISIBLE
                        binding.sendAgain.setOnClickListener(null)
                    } else {
                        // Without the countdown, the text carries a resend action wired to
                        // onResendEmailClicked.
                        binding.sendAgain.text = getString(R.string.sso_email_not_received).withAction(requireContext(), action = getString(R.string.sso_email_not_received_action)) {
                            viewModel.onResendEmailClicked()
                        }
                    }
                }

                CheckEmailState.Help -> {
                    findNavController().navigate(CheckEmailDirections.help())
                }

                CheckEmailState.Back -> {
                    findNavController().navigateUp()
                }
            }
        }
    }
}
