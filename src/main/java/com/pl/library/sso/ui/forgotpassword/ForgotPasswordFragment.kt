/*
 * Drives the forgot-password screen: it forwards user actions to ForgotPasswordViewModel and
 * redraws itself from the view model's state LiveData. Form states fill the email field, the send
 * button and the error banner. Navigation states move the nav controller to the confirmation,
 * register or previous screen. The view model is added as a lifecycle observer so that its start
 * and stop handlers run with this fragment. Failures sent by other screens through the fragment
 * result API are passed to it as well.
 */
package com.pl.library.sso.ui.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.pl.library.sso.core.domain.entities.SsoResult
import confirmation.ConfirmationType
import databinding.ForgotPasswordBinding
import x7.InputFieldListener
import keyboard.hideKeyboard
import passwordreset.ForgotPasswordDirections
import passwordreset.ForgotPasswordUiState
import resources.SsoStrings
import viewmodel.SsoViewModelFactory

class ForgotPasswordFragment : Fragment() {

  private var _binding: ForgotPasswordBinding? = null
  /**
   * Non-null accessor for the binding, valid only between onCreateView and onDestroyView; outside
   * that window _binding is null and this throws.
   */
  private val binding get() = _binding!!

  /**
   * Built lazily by SsoViewModelFactory from this fragment and its arguments, and scoped to the
   * fragment rather than its view.
   */
  private val viewModel by viewModels<ForgotPasswordViewModel> { SsoViewModelFactory(this, arguments) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Enabled from the start (true), so system back is handled by the view model's NavigateBack
    // state instead of the default pop.
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        viewModel.navigateBack()
      }
    }

    // Registered with the fragment as lifecycle owner, so the callback is removed when the
    // fragment is destroyed; nothing is registered if no activity is attached.
    activity?.let { activity ->
      activity.onBackPressedDispatcher?.addCallback(this, callback)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ForgotPasswordBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The fragment can outlive its view, for example on the back stack, so the binding is dropped
    // here to avoid holding destroyed views.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Lets the view model's ON_START and ON_STOP handlers load and save the form state.
    lifecycle.addObserver(viewModel)

    binding.toolbar.setNavigationOnClickListener { viewModel.navigateBack() }

    // Another screen can post a result under FORGOT_PASSWORD_BUNDLE_KEY with a Failure under
    // ARG_DELEGATED_ERROR; a bundle without it is ignored.
    setFragmentResultListener(FORGOT_PASSWORD_BUNDLE_KEY) { _, bundle ->
      bundle.getParcelable<SsoResult.Failure<*>>(ARG_DELEGATED_ERROR)
        ?.let { viewModel.onDelegatedError(it) }
    }

    binding.emailInput.inputFieldListener = (
      InputFieldListener(
        onEditorAction = { actionId -> if (actionId == EditorInfo.IME_ACTION_DONE) {
          clearFocus()
          true
        } else {
          false
        }
        },
        onValueChanged = viewModel::onEmailChanged,
      )
    )

    binding.sendEmailButton.setOnClickListener { viewModel.onSendEmailClicked() }
    // Shares the NoAccount retry path, which emits NavigateToRegister.
    binding.registerButton.setOnClickListener { viewModel.onErrorRetry() }

    // Tied to the view lifecycle so updates stop at onDestroyView, before the binding is cleared.
    viewModel.getUiState().observe(viewLifecycleOwner) { state ->
      when (state) {
        is ForgotPasswordUiState.Form -> {
          // If setting value fires onValueChanged, the view model ignores a value equal to its
          // stored email, so this echo does not loop.
          binding.emailInput.value = state.email

          binding.sendEmailButton.isLoading = state.loading
          binding.sendEmailButton.isEnabled = state.enabled

          // Only states that show an error animate the layout change; a state with no errors,
          // including one that clears earlier errors, applies immediately.
          if (state.fieldError != ForgotPasswordUiState.FieldError.None ||
            state.bannerError != ForgotPasswordUiState.BannerError.None
          ) {
            (view as ViewGroup).let { TransitionManager.beginDelayedTransition(it) }
          }
          when (state.fieldError) {
            ForgotPasswordUiState.FieldError.None -> {
              binding.emailInput.clearError()
            }
            ForgotPasswordUiState.FieldError.InvalidEmail -> {
              binding.emailInput.showErrorResource(SsoStrings.invalidEmailError)
            }
            ForgotPasswordUiState.FieldError.NoAccount -> {
              // The NoAccount error carries an action that leads to the register screen.
              binding.emailInput.showErrorResource(SsoStrings.noAccountError) {
                viewModel.onErrorRetry()
              }
            }
          }
          when (state.bannerError) {
            ForgotPasswordUiState.BannerError.None -> {
              binding.errorBanner.visibility = View.GONE
            }
            ForgotPasswordUiState.BannerError.LinkExpired -> {
              binding.errorBanner.setText(SsoStrings.linkExpiredError)
              binding.errorBanner.visibility = View.VISIBLE
            }
            ForgotPasswordUiState.BannerError.Generic -> {
              binding.errorBanner.setText(SsoStrings.genericError)
              binding.errorBanner.visibility = View.VISIBLE
            }
          }
        }
        ForgotPasswordUiState.EmailSent -> {
          // The confirmation type is passed as its enum ordinal, so reordering ConfirmationType
          // changes what the confirmation screen receives.
          findNavController().navigate(ForgotPasswordDirections.actionToConfirmation(ConfirmationType.ResetCredentials.ordinal))
        }
        ForgotPasswordUiState.NavigateToRegister -> {
          findNavController().navigate(ForgotPasswordDirections.actionToRegister())
        }
        ForgotPasswordUiState.NavigateBack -> {
          findNavController().navigate(ForgotPasswordDirections.actionBack())
        }
      }
    }
  }

  /**
   * Hides the keyboard, then moves focus to the root so the email field loses focus.
   */
  private fun clearFocus() {
    requireContext().hideKeyboard(binding.root)
    binding.root.requestFocus()
  }

  companion object {
    /**
     * Keys shared with any screen that delivers a delegated failure to this one.
     */
    const val ARG_DELEGATED_ERROR = "delegatedError"
    const val FORGOT_PASSWORD_BUNDLE_KEY = "forgotPasswordResultBundle"
  }
}
