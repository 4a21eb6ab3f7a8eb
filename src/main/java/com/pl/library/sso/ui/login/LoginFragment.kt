/*
 * A login screen fragment that sends user actions to LoginViewModel and redraws itself from the
 * view model's uiState stream. Button taps, field edits, back presses and failures delivered
 * through a fragment result all become view-model calls, and the click handlers first hide the
 * keyboard through clearFocus. Each emitted model is turned into a LoginUiState using the
 * configured identity providers and the view model's formState. Form states update fields, errors
 * and the banner in place, while every other state starts a web sign-in, navigates or exits. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.pl.library.sso.ui.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.ui.navigation.exit
import com.pl.library.sso.web.client.WebAuthClient
import flow.LoginNavigation
import flow.LoginUiState
import flow.LoginUiState.ErrorBanner
import flow.LoginUiState.FieldError
import flow.toLoginUiState
import destination.Destination
import keyboard.hideKeyboard
import resources.LinkStyles
import resources.SsoStrings
import x7.InputFieldListener
import databinding.LoginFragmentBinding
import viewmodel.SsoViewModelFactory
import common.buildLinkText

internal class LoginFragment : Fragment() {

    /**
     * The factory receives this fragment and its arguments, and the viewModels delegate keeps one
     * instance for this fragment across configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels {
        SsoViewModelFactory(this, arguments)
    }
    /**
     * Lazy, so the client is built only the first time a SocialSignIn state is rendered.
     */
    private val webAuthClient: WebAuthClient by lazy { WebAuthClient() }

    /**
     * Null outside the view lifecycle, and binding throws if read then, so callbacks that may run
     * after onDestroyView, such as the delayed scroll runnables, read _binding directly.
     */
    private var _binding: LoginFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Hides the soft keyboard and moves focus to the root layout, so the input field that had
     * focus loses it before the view model acts.
     */
    private fun clearFocus() {
        hideKeyboard(requireContext(), binding.root)
        binding.root.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is created enabled, so while it is
        // registered the back press goes to viewModel.onBackClicked instead of the default back
        // handling.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackClicked()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment
        // instance stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the view model as an observer of the fragment's lifecycle, not the view's, so it
        // gets the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Another screen reports a failure here by setting a fragment result under
        // LOGIN_BUNDLE_KEY with a parcelable under ARG_DELEGATED_FAILURE. A bundle without that
        // entry gives null and is ignored.
        setFragmentResultListener(LOGIN_BUNDLE_KEY) { _, bundle ->
            val failure = bundle.getParcelable<SsoResult.Failure<*>>(ARG_DELEGATED_FAILURE)
            failure?.let { viewModel.onDelegatedError(it) }
        }

        // Hides the description when the layout supplies empty or whitespace-only text.
        binding.descriptionText.isVisible = binding.descriptionText.text.isNotBlank()

        binding.toolbar.setNavigationOnClickListener {
            clearFocus()
            viewModel.onBackClicked()
        }
        binding.googleButton.setOnClickListener {
            clearFocus()
            viewModel.onGoogleClicked()
        }
        binding.facebookButton.setOnClickListener {
            clearFocus()
            viewModel.onFacebookClicked()
        }
        // Scroll the focused field into view after a short delay
        binding.emailAddressInputField.inputFieldListener = (
            InputFieldListener(
                onFocus = {
                    binding.passwordInputField.postDelayed({
                        // If the view is destroyed before the 400 ms delay ends, _binding is null
                        // and nothing happens. Otherwise the scroll moves the email field's top
                        // edge to the top of the scroll view.
                        _binding?.let { it.scrollView.smoothScrollTo(0, it.emailAddressInputField.top) }
                    }, 400L)
                },
                onValueChanged = { email -> viewModel.onEmailChanged(email) }
            )
        )
        // Same delayed scroll as the email field. It also handles the keyboard action so Done can
        // release focus.
        binding.passwordInputField.inputFieldListener = (
            InputFieldListener(
                onFocus = {
                    binding.passwordInputField.postDelayed({
                        _binding?.let { it.scrollView.smoothScrollTo(0, it.passwordInputField.top) }
                    }, 400L)
                },
                onEditorAction = {
                    if (it == EditorInfo.IME_ACTION_DONE) {
                        // Returning false leaves the action unconsumed, so the default editor
                        // handling still runs after the keyboard is hidden.
                        clearFocus()
                    }
                    false
                },
                onValueChanged = { password -> viewModel.onPasswordChanged(password) }
            )
        )
        binding.loginButton.setOnClickListener {
            clearFocus()
            viewModel.onLoginClicked()
        }
        binding.forgotPasswordButton.setOnClickListener {
            clearFocus()
            viewModel.onForgotPasswordClicked()
        }
        binding.dismissButton.setOnClickListener {
            clearFocus()
            viewModel.onDismissDialog()
        }
        // Without a movement method, clickable spans in the banner, such as the guardian-approval
        // link, would not react to taps.
        binding.errorBanner.movementMethod = LinkMovementMethod()

        viewModel.uiState.observe(viewLifecycleOwner) { model ->
            val state = model?.toLoginUiState(CoreProvider.provideConfig().identityProviders, viewModel.formState) ?: return@observe
            when (state) {
                is LoginUiState.Form -> {
                    binding.googleButton.isVisible = state.showGoogle
                    binding.facebookButton.isVisible = state.showFacebook
                    // The divider shows when at least one social button does; for example, Google
                    // hidden and Facebook shown still shows it.
                    binding.orGroup.isVisible = state.showGoogle || state.showFacebook
                    binding.loginWithMagicLink.isVisible = state.showMagicLink
                    binding.emailAddressInputField.value = state.email
                    binding.passwordInputField.value = state.password
                    binding.loginButton.isLoading = state.loading
                    binding.loginButton.isEnabled = state.loginEnabled
                    val emailError = state.emailError
                    val errorBanner = state.errorBanner
                    // The layout change is animated only when some error is present in the new
                    // state. If all errors are clear, they are removed without a transition.
                    if (state.passwordError || emailError != FieldError.None || errorBanner != ErrorBanner.None) {
                        TransitionManager.beginDelayedTransition(view as ViewGroup)
                    }
                    when (emailError) {
                        FieldError.None -> {
                            binding.emailAddressInputField.clearError()
                        }

                        FieldError.Invalid -> {
                            binding.emailAddressInputField.showErrorResource(SsoStrings.error_invalid_email)
                        }

                        is FieldError.AccountNotFound -> {
                            // This error also carries an action that leads to
                            // onCreateAccountClicked.
                            binding.emailAddressInputField.showErrorResource(SsoStrings.error_account_not_found) {
                                viewModel.onCreateAccountClicked()
                            }
                        }
                    }
                    when (errorBanner) {
                        ErrorBanner.None -> {
                            binding.errorBanner.text = null
                        }

                        ErrorBanner.Generic -> {
                            // Every non-empty banner case first scrolls the form back to its start
                            // before setting the text.
                            binding.scrollView.smoothScrollTo(0, 0)
                            binding.errorBanner.setText(SsoStrings.error_generic)
                        }

                        ErrorBanner.Unreachable -> {
                            binding.scrollView.smoothScrollTo(0, 0)
                            binding.errorBanner.setText(SsoStrings.error_unreachable)
                        }

                        ErrorBanner.Locked -> {
                            binding.scrollView.smoothScrollTo(0, 0)
                            binding.errorBanner.setText(SsoStrings.error_locked)
                        }

                        is ErrorBanner.GuardianApprovalRequired -> {
                            binding.scrollView.smoothScrollTo(0, 0)
                            // When the fragment has no context, the banner keeps its previous
                            // text, but it is still shown by the visibility check below.
                            context?.let { ctx ->
                                binding.errorBanner.text = buildLinkText(
                                    text = getString(SsoStrings.error_guardian_approval_required),
                                    context = ctx,
                                    linkText = getString(SsoStrings.error_guardian_approval_action),
                                    linkStyles = LinkStyles.Default,
                                    onClick = {
                                        viewModel.onResendGuardianEmailClicked()
                                    }
                                )
                            }
                        }
                    }
                    // Visibility follows the state rather than the banner's text.
                    binding.errorBanner.isGone = state.errorBanner == ErrorBanner.None
                    if (state.passwordError) {
                        binding.passwordInputField.showErrorResource(SsoStrings.error_invalid_password)
                    } else {
                        binding.passwordInputField.clearError()
                    }
                }

                is LoginUiState.SocialSignIn -> {
                    // Starts the activity described by what getSocialSignInUri returns for the
                    // provider chosen in the state.
                    startActivity(
                        webAuthClient
                            .getSocialSignInUri(requireActivity(), state.provider)
                    )
                }
                LoginUiState.ExitWithResult -> {
                    // Passes true to exit, while the Exit state below calls exit with no argument.
                    exit(true)
                }
                LoginUiState.CreateAccount -> {
                    findNavController().navigate(LoginNavigation.toCreateAccount())
                }
                LoginUiState.VerifyEmail -> {
                    // The verify-email route gets the ordinal of Destination.VerifyEmail as its
                    // argument.
                    findNavController().navigate(
                        LoginNavigation.toVerifyEmail(Destination.VerifyEmail.ordinal)
                    )
                }
                LoginUiState.ForgotPassword -> {
                    findNavController().navigate(LoginNavigation.toForgotPassword())
                }
                LoginUiState.Home -> {
                    findNavController().navigate(LoginNavigation.toHome())
                }
                LoginUiState.Mfa -> {
                    findNavController().navigate(LoginNavigation.toMfa())
                }
                LoginUiState.SignUp -> {
                    findNavController().navigate(LoginNavigation.toSignUp())
                }
                LoginUiState.Terms -> {
                    findNavController().navigate(LoginNavigation.toTerms())
                }
                LoginUiState.Exit -> {
                    exit()
                }
            }
        }
    }

    internal companion object {
        /**
         * The sender of the fragment result must use these exact keys, or the listener in
         * onViewCreated never receives the failure.
         */
        const val LOGIN_BUNDLE_KEY = "loginResultBundle"
        const val ARG_DELEGATED_FAILURE = "delegatedFailure"
    }
}
