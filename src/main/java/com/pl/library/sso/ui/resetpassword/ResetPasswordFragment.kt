/*
 * Shows a password-reset form, sends typing, focus, clicks and back presses to the view model, and
 * redraws the screen from the states it publishes. Input and button listeners call view model
 * methods, and the view model answers through `state`, which is observed for as long as the view
 * lives. A Content state fills the fields, button, banner and validation list, animating when a
 * visibility or error flag differs from the screen. Navigate delivers a fragment result and then
 * navigates, while Exit and Back leave the screen. The binding is only valid between onCreateView
 * and onDestroyView.
 */
package com.pl.library.sso.ui.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.pl.library.sso.ui.navigation.exit
import i9.ResetPasswordState
import resources.R
import resources.SsoStrings
import x7.InputFieldListener
import x8.ResetPasswordBinding
import viewmodel.SsoViewModelFactory

public class ResetPasswordFragment : Fragment() {
    // region View Binding
    private var _binding: ResetPasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null then.
     */
    private val binding get() = _binding!!
    // endregion

    // region ViewModel
    private val viewModel: ResetPasswordViewModel by viewModels {
        // The factory gets this fragment and its arguments bundle, which can be null when no
        // arguments were set.
        SsoViewModelFactory(this, arguments)
    }
    // endregion

    // region Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // region OnBackPressed Listener
        activity?.onBackPressedDispatcher?.addCallback(this, enabled = true) {
            // The callback is owned by this fragment, so it is removed when the fragment is
            // destroyed; the view model decides what back means and answers with a Back or Exit
            // state.
            viewModel.onBackPressed()
        }
        // endregion
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager adds the returned root to the
        // container itself.
        _binding = ResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is added as an observer of the fragment's own lifecycle, not the view
        // lifecycle used for `state`.
        super.onViewCreated(view, savedInstanceState)

        // region ViewModel Lifecycle Listener
        lifecycle.addObserver(viewModel)
        // endregion

        // region Toolbar
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // endregion

        // region Password Input Field Listener
        binding.passwordInput.inputFieldListener = (
            InputFieldListener(
                onFocus = { viewModel.onPasswordFocusGained() },
                onFocusLost = { viewModel.onPasswordFocusLost() },
                onEditorAction = {
                    when (it) {
                        // Next moves focus to the confirm field and returns true to consume the
                        // action; any other action returns false so the default handling runs.
                        EditorInfo.IME_ACTION_NEXT -> {
                            binding.confirmPasswordInput.requestFocus()
                            true
                        }

                        else -> {
                            false
                        }
                    }
                },
                onValueChanged = { viewModel.onPasswordUpdated(it) }
            )
        )
        // endregion

        // region Confirm Password Input Field Listener
        binding.confirmPasswordInput.inputFieldListener = (
            InputFieldListener(
                onValueChanged = { viewModel.onConfirmPasswordUpdated(it) }
            )
        )
        // endregion

        // region Reset Password Button
        binding.resetPasswordButton.setOnClickListener {
            // Focus is cleared after the click is reported, so any focus-lost callback reaches the
            // view model after the submit.
            viewModel.onResetPasswordClicked()

            // Clears focus from both input fields.
            clearFocus()
        }
        // endregion

        // region States Observer
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResetPasswordState.Content -> {
                    // description with email address
                    binding.resetPasswordDescription.setText(
                        getString(
                            SsoStrings.resetPasswordDescription,
                            state.email
                        )
                    )

                    // password field
                    binding.passwordInput.value = state.password

                    // confirm password field
                    binding.confirmPasswordInput.value = state.confirmPassword

                    // password validation constraints
                    binding.passwordValidation.constraints = state.passwordConstraints

                    // reset password button
                    binding.resetPasswordButton.apply {
                        // A loading request disables the button, so it cannot be submitted twice;
                        // for example, isFormValid true with isLoading true gives a disabled
                        // button showing its loading state.
                        isEnabled = state.isFormValid && !state.isLoading
                        isLoading = state.isLoading
                    }

                    // Each of these three flags is true when the state already matches the screen,
                    // for example validation visible in the state and VISIBLE on screen gives
                    // true, so the check below animates when any of them is false.
                    val hasFormValidationStateChanged =
                        state.isPasswordValidationVisible == (binding.passwordValidation.visibility == View.VISIBLE)

                    val hasNavErrorLayoutStateChanged =
                        state.isErrorBannerVisible == (binding.errorBanner.visibility == View.VISIBLE)

                    val hasPasswordFieldErrorStateChanged =
                        state.hasConfirmPasswordError == binding.confirmPasswordInput.hasError

                    // animate when any of the above differs from the current view state
                    if (!hasFormValidationStateChanged ||
                        !hasNavErrorLayoutStateChanged ||
                        !hasPasswordFieldErrorStateChanged) {
                        // This must run before the visibility, error and constraint changes below
                        // so that they animate; it casts the fragment root to ViewGroup.
                        TransitionManager.beginDelayedTransition(view as ViewGroup)
                    }

                    // error banner
                    binding.errorBanner.visibility =
                        if (state.isErrorBannerVisible) View.VISIBLE else View.GONE

                    // confirm password error
                    if (state.hasConfirmPasswordError) {
                        // An error is shown every time a Content state carries one, even if the
                        // field already shows it.
                        binding.confirmPasswordInput.showErrorResource(SsoStrings.confirmPasswordError)
                    } else {
                        // This branch only runs when the state has no error, so the check reduces
                        // to "the field still shows an error", and clearError is called only then.
                        if (state.hasConfirmPasswordError != binding.confirmPasswordInput.hasError) {
                            binding.confirmPasswordInput.clearError()
                        }
                    }

                    // password validation
                    binding.passwordValidation.visibility =
                        if (state.isPasswordValidationVisible) View.VISIBLE else View.GONE

                    // region Reposition Below Password Validation When Visible
                    val constraintSet = ConstraintSet()
                    // The current constraints of the content layout are copied so that only the
                    // top of the confirm field is changed.
                    constraintSet.clone(binding.content)
                    if (state.isPasswordValidationVisible) {
                        constraintSet.connect(
                            R.id.confirmPasswordInput,
                            ConstraintSet.TOP,
                            R.id.passwordValidation,
                            ConstraintSet.BOTTOM,
                        )
                    } else {
                        constraintSet.connect(
                            R.id.confirmPasswordInput,
                            ConstraintSet.TOP,
                            R.id.passwordInput,
                            ConstraintSet.BOTTOM,
                        )
                    }
                    // Applying in the same pass as the delayed transition also animates the move
                    // of the confirm field.
                    constraintSet.applyTo(binding.content)
                    // endregion
                }

                is ResetPasswordState.Navigate -> {
                    // deliver fragment result
                    setFragmentResult(state.requestKey, state.result)

                    // navigate to next destination
                    findNavController()
                        .navigate(state.directions)
                }

                // exit
                ResetPasswordState.Exit -> {
                    exit(true)
                }

                // back
                ResetPasswordState.Back -> {
                    // This returns to the previous destination in the navigation graph.
                    findNavController().navigateUp()
                }
            }
        }
        // endregion
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The views are released after the view is destroyed, so from here on `binding` throws
        // until the next onCreateView.
        _binding = null
    }
    // endregion

    // region Helpers
    private fun clearFocus() {
        // Both fields lose focus, which can trigger the password field's onFocusLost listener.
        binding.passwordInput.clearFocus()
        binding.confirmPasswordInput.clearFocus()
    }
    // endregion
}
