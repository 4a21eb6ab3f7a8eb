/*
 * Runs the multi-factor code screen: it inflates a view binding, sends toolbar, system back,
 * button and code-input events to MfaViewModel, and renders each MfaState it observes. A Content
 * state refreshes the verify button, the code input, the optional contact message and the error
 * visuals. Every other state leaves the screen by exiting the flow, navigating to another
 * destination or popping the back stack. The view model is added as an observer of the fragment
 * lifecycle so its start and stop hooks run alongside the screen.
 */
package com.pl.library.sso.ui.mfa

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import codeinput.SsoCodeInputListener
import com.pl.library.sso.ui.navigation.exit
import databinding.FragmentMfaBinding
import keyboard.hideKeyboard
import screen.MfaDirections
import screen.MfaState
import utils.toText
import viewmodel.SsoViewModelFactory
import verification.VerificationType

class MfaFragment : Fragment() {

    private val viewModel: MfaViewModel by viewModels { SsoViewModelFactory(this, arguments) }
    private var _binding: FragmentMfaBinding? = null
    /**
     * Throws while _binding is null, which is before onCreateView and after onDestroyView, so use
     * it only while the view exists.
     */
    private val binding: FragmentMfaBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMfaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // System back goes to the view model instead of popping directly, so every exit path
            // passes through the NavigateBack state. The callback is tied to this fragment's
            // lifecycle.
            override fun handleOnBackPressed() {
                viewModel.navigateBack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses the fragment's own lifecycle, not viewLifecycleOwner, so ON_START calls
        // loadUiState and ON_STOP calls saveUiState on the view model.
        lifecycle.addObserver(viewModel)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.navigateBack()
        }
        binding.verifyButton.setOnClickListener {
            viewModel.onVerifyClicked()
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is MfaState.Content -> {
                    binding.verifyButton.isEnabled = it.isVerifyEnabled
                    binding.verifyButton.isLoading = it.isLoading
                    binding.otpInput.value = it.code
                    // The listener is replaced on every Content emission. Edits call updateCode,
                    // and a completed code hides the keyboard before the view model is asked to
                    // submit it.
                    binding.otpInput.listener = (object : SsoCodeInputListener {
                        override fun onValueChanged(code: CharSequence) {
                            viewModel.updateCode(code)
                        }

                        override fun onCodeEntered() {
                            clearFocus()
                            viewModel.onCodeSubmitted()
                        }
                    })
                    with(it.message) {
                        // If the message text is blank, the contact view is hidden and its click
                        // listener is removed.
                        if (displayText.isNotBlank()) {
                            with(binding.contactUs) {
                                movementMethod = LinkMovementMethod.getInstance()
                                text = it.message.toText(requireActivity())
                                visibility = View.VISIBLE
                            }
                        } else {
                            binding.contactUs.visibility = View.GONE
                            binding.contactUs.setOnClickListener(null)
                        }
                    }
                    // beginDelayedTransition has to be called before the two properties below
                    // change, or the change is not animated. It runs only when the banner or the
                    // input error state actually differs.
                    if (binding.errorBanner.isVisible != it.isErrorVisible || binding.otpInput.isErrorEnabled != it.isInputError) TransitionManager.beginDelayedTransition(binding.root)
                    binding.errorBanner.isVisible = it.isErrorVisible
                    binding.otpInput.isErrorEnabled = it.isInputError
                }
                MfaState.Exit -> exit(true)
                MfaState.NavigateToIncompleteAccount -> findNavController().navigate(MfaDirections.actionToIncompleteAccount())
                // The verification type is passed as an int, its ordinal.
                MfaState.NavigateToVerifyEmail -> findNavController().navigate(MfaDirections.actionToVerifyEmail(VerificationType.VerifyEmail.ordinal))
                MfaState.NavigateBack -> findNavController().popBackStack()
            }
        }
    }

    /**
     * Hides the keyboard and moves focus to the root view, so the code input loses focus once the
     * full code has been entered.
     */
    private fun clearFocus() {
        requireContext().hideKeyboard(binding.root)
        binding.root.requestFocus()
    }
}
