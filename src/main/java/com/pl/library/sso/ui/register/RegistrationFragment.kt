/*
 * Runs the account registration screen: it forwards user input from email, password, confirmation,
 * terms and social buttons to a RegistrationViewModel and renders the view model's UI state. Each
 * emission of uiStateLiveData is mapped by toActionState, with the current state, the configured
 * identity providers and the terms text, into one action state. A RegistrationViewState updates
 * fields, errors, visibility and constraints in place, while the other states navigate, open a
 * social sign-in URI or exit. The binding exists only between onCreateView and onDestroyView, and
 * callbacks that may run later check _binding for null.
 */
package com.pl.library.sso.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import listener.CheckboxListener
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.ui.navigation.exit
import com.pl.library.sso.web.client.WebAuthClient
import viewmodel.SsoViewModelFactory
import common.parsedLinkageFor
import databinding.RegistrationBinding
import keyboard.hideKeyboard
import x7.InputFieldListener
import registration.NavGraphDirections
import registration.RegistrationViewModelActionState
import registration.RegistrationViewModelActionState.RegistrationViewState
import registration.RegistrationViewModelActionState.TermsConfirmationState
import registration.toActionState
import resources.R
import uistate.EmailCheckType as VerificationMode

/**
 * Holds no form state of its own: every value shown is written back from the view model's state on
 * each emission.
 */
class RegistrationFragment : Fragment() {
    private var _binding: RegistrationBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so only code running while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily on first access through SsoViewModelFactory, which receives this fragment and
     * its arguments.
     */
    private val viewModel: RegistrationViewModel by viewModels {
        SsoViewModelFactory(
            this,
            arguments
        )
    }

    /**
     * Created only on first use, which is the social sign-in branch of the state observer.
     */
    private val webAuthClient: WebAuthClient by lazy { WebAuthClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed; back presses take the same cancel path as the toolbar's
        // navigation icon.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onCancelClicked()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here before binding.root is read, since the getter throws while
        // _binding is null.
        _binding = RegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes the fragment's lifecycle rather than the view's; adding the same observer again
        // on a recreated view has no effect in a LifecycleRegistry.
        lifecycle.addObserver(viewModel)

        // Receives results posted under REGISTRATION_BUNDLE_KEY; a bundle without a parcelable
        // failure under ARG_DELEGATED_ERROR is ignored.
        setFragmentResultListener(REGISTRATION_BUNDLE_KEY) { _, bundle ->
            bundle.getParcelable<SsoResult.Failure<*>>(ARG_DELEGATED_ERROR)?.let {
                viewModel.onDelegatedError(it)
            }
        }

        // Hides the description when its text is empty or whitespace only, so no blank gap is left
        // in the layout.
        binding.registrationDescription.visibility =
            if (binding.registrationDescription.text.isBlank()) View.GONE else View.VISIBLE

        binding.toolbar.setNavigationOnClickListener {
            clearFocus()
            viewModel.onCancelClicked()
        }

        binding.googleButton.setOnClickListener {
            viewModel.onGoogleClicked()
        }

        binding.facebookButton.setOnClickListener {
            viewModel.onFacebookClicked()
        }

        // Email changes go to the view model on each edit; the field's displayed value is then
        // overwritten from state in the observer.
        binding.emailAddressInputField.inputFieldListener = (
            InputFieldListener(

                onFocus = {
                    binding.emailAddressInputField.postDelayed({
                        // Runs 400 ms after focus so the scroll follows the layout shift; the null
                        // check skips the scroll if the view was destroyed meanwhile.
                        _binding?.let { it.scrollView.smoothScrollTo(0, it.emailAddressInputField.top) }
                    }, 400)
                },

                onValueChanged = {
                    viewModel.onEmailUpdated(it)
                },

                )
        )

        // Besides scrolling, focusing the password field asks the view model to show validation
        // errors.
        binding.passwordInputField.inputFieldListener = (
            InputFieldListener(

                onFocus = {
                    binding.passwordInputField.postDelayed({
                        _binding?.let { it.scrollView.smoothScrollTo(0, it.passwordInputField.top) }
                    }, 400)

                    viewModel.showValidationErrors()
                },

                onFocusLost = {
                    viewModel.onPasswordFocusLost()
                },

                onEditorAction = {

                    if (it == EditorInfo.IME_ACTION_NEXT) {
                        // IME Next moves focus to the confirmation field and returns true to mark
                        // the action handled; any other action returns false.
                        binding.passwordConfirmationInputField.requestFocus()

                        true
                    } else false

                },

                onValueChanged = {
                    viewModel.onPasswordUpdated(it)
                },

                )
        )

        binding.passwordConfirmationInputField.inputFieldListener = (
            InputFieldListener(
                onValueChanged = {
                    viewModel.onConfirmPasswordUpdated(it)
                },

                onEditorAction = {
                    if (it == EditorInfo.IME_ACTION_DONE) {
                        // On Done the keyboard is hidden and focus leaves the field, but false is
                        // returned so default editor handling still runs.
                        clearFocus()
                    }

                    false
                },
            )
        )

        binding.termsCheckbox.checkboxListener =
            CheckboxListener {
                    viewModel.onTermsResponseChanged(it)
            }

        // Focus is cleared first so the keyboard is hidden before the view model handles the
        // click.
        binding.registerButton.setOnClickListener {
            clearFocus()
            viewModel.onRegisterClicked()
        }

        binding.loginButton.setOnClickListener {
            clearFocus()
            viewModel.onLoginClicked()
        }

        // Uses viewLifecycleOwner so updates stop when the view is destroyed; a null model, or a
        // null mapping result, skips the emission.
        viewModel.uiStateLiveData.observe(this.viewLifecycleOwner) { model ->
            val state = model?.toActionState(viewModel.currentState, CoreProvider.provideConfig().identityProviders,
                getString(R.string.sso_registration_terms)) ?: return@observe
            when (state) {
                is RegistrationViewState -> {
                    // Field values are pushed back from state, keeping the view model as the
                    // single source of the text.
                    binding.emailAddressInputField.value = state.email
                    binding.passwordInputField.value = state.password
                    binding.passwordConfirmationInputField.value = state.confirmPassword

                    binding.passwordValidation.constraints =
                        state.passwordConstraints

                    binding.termsCheckbox.checked =
                        state.termsResponse

                    binding.googleButton.isVisible =
                        state.showGoogleSocialSignIn

                    binding.facebookButton.isVisible =
                        state.showFacebookSocialSignIn

                    binding.orGroup.isVisible =
                        state.showGoogleSocialSignIn or state.showFacebookSocialSignIn

                    // The button is enabled only when the form allows it and no request is
                    // running, e.g. registerEnabled true with loading true still disables it.
                    binding.registerButton.isEnabled =
                        state.registerEnabled and !state.loading

                    binding.registerButton.isLoading =
                        state.loading

                    // The terms text is parsed into links only while the checkbox text is blank,
                    // so it is built once per view.
                    if (binding.termsCheckbox.spannableText.isBlank()) {
                        binding.termsCheckbox.spannableText =
                            state.termsAndConditionsText
                                .parsedLinkageFor(
                                    requireContext()
                                )
                    }

                    // These four flags decide whether to animate: the transition starts when the
                    // terms state is not NotRequired, or when any of the three booleans differs
                    // from the visibility of the view it is compared with.
                    val loadingVisibilityChanged =
                        state.termsConfirmationState is TermsConfirmationState.NotRequired

                    val emailErrorVisibilityChanged =
                        state.emailReEntryError == binding.passwordValidation.isVisible

                    val fieldCharacteristicsVisibilityChanged =
                        state.passwordStrengthErrorMessage == binding.passwordConfirmationInputField.isVisible

                    val nameVisibilityChanged =
                        state.nameVisible == binding.errorBanner.isVisible

                    if (!loadingVisibilityChanged or
                        !emailErrorVisibilityChanged or
                        !fieldCharacteristicsVisibilityChanged or
                        !nameVisibilityChanged
                    ) {
                        // Must run before the visibility and constraint changes below so that they
                        // are animated together.
                        TransitionManager.beginDelayedTransition(view as ViewGroup)
                    }

                    // The terms state drives the email field's error: NotRequired clears it,
                    // Required shows the confirmation message, Rejected shows a message whose
                    // action calls onBackClicked.
                    when (state.termsConfirmationState) {
                        is TermsConfirmationState.NotRequired ->
                            binding.emailAddressInputField.clearError()

                        is TermsConfirmationState.Required ->
                            binding.emailAddressInputField.showErrorResource(R.string.registration_error_message_terms_confirmation)

                        is TermsConfirmationState.Rejected -> {
                            binding.emailAddressInputField.showErrorResource(R.string.l10n_generic_authorization_rejected_message) {
                                viewModel.onBackClicked()
                            }
                        }
                    }

                    // Written only when different, so an unchanged banner is not touched on every
                    // emission.
                    if (state.nameVisible != binding.errorBanner.isVisible) {
                        binding.errorBanner.isVisible =
                            state.nameVisible
                    }

                    // The error is redrawn only when the mismatch flag and the current error
                    // disagree: mismatch true with no error shows error_same_password, false with
                    // an error clears it.
                    if (state.passwordMismatchError != binding.passwordConfirmationInputField.hasError) {
                        when {

                            state.passwordMismatchError ->
                                binding.passwordConfirmationInputField.showErrorResource(R.string.error_same_password)

                            else ->
                                binding.passwordConfirmationInputField.clearError()
                        }
                    }

                    // The password validation view follows emailReEntryError and the confirmation
                    // field follows passwordStrengthErrorMessage; the constraints below re-anchor
                    // views to match.
                    binding.passwordValidation.isVisible =
                        state.emailReEntryError

                    binding.passwordConfirmationInputField.isVisible =
                        state.passwordStrengthErrorMessage

                    // Cloning copies the current constraints, so only the two connections set
                    // below change when applied.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.contentLayout)
                    // With emailReEntryError true, sourHorizontal_a sits below emailLayout;
                    // otherwise below topHorizontal_a.
                    if (state.emailReEntryError) {
                        constraintSet.connect(
                            R.id.sourHorizontal_a,
                            ConstraintSet.TOP,
                            R.id.emailLayout,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        constraintSet.connect(
                            R.id.sourHorizontal_a,
                            ConstraintSet.TOP,
                            R.id.topHorizontal_a,
                            ConstraintSet.BOTTOM
                        )
                    }
                    // With passwordStrengthErrorMessage true, confirmPasswordLayout sits below
                    // sourHorizontal_a; otherwise below topHorizontal_a.
                    if (state.passwordStrengthErrorMessage) {
                        constraintSet.connect(
                            R.id.confirmPasswordLayout,
                            ConstraintSet.TOP,
                            R.id.sourHorizontal_a,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        constraintSet.connect(
                            R.id.confirmPasswordLayout,
                            ConstraintSet.TOP,
                            R.id.topHorizontal_a,
                            ConstraintSet.BOTTOM
                        )
                    }
                    constraintSet.applyTo(binding.contentLayout)
                }
                is RegistrationViewModelActionState.ActionComplete ->
                    findNavController()
                        .navigate(
                            NavGraphDirections.actionGlobalEmailVerificationFlow(
                                VerificationMode.VerifyEmail.ordinal
                            )
                        )

                is RegistrationViewModelActionState.SocialSignInNavigation ->
                    startActivity(
                        webAuthClient
                            .getSocialSignInUri(
                                context = requireActivity(),
                                identityProvider = state.socialProvider
                            )
                    )

                is RegistrationViewModelActionState.EditEmailState ->
                    findNavController()
                        .navigate(
                            NavGraphDirections.actionGlobalLoginEmailInputFragment()
                        )

                is RegistrationViewModelActionState.ResetPasswordState ->
                    findNavController()
                        .navigate(
                            NavGraphDirections.actionGlobalResetPasswordFlow()
                        )

                is RegistrationViewModelActionState.LoginState ->
                    findNavController()
                        .navigate(
                            NavGraphDirections.actionGlobalPasswordAndCredentials()
                        )

                is RegistrationViewModelActionState.Cancel ->
                    exit()
            }
        }
    }

    /**
     * Hides the keyboard and moves focus to the root so the focused field gives it up; it reads
     * binding, so it is valid only while the view exists.
     */
    private fun clearFocus() {
        requireContext().hideKeyboard(binding.root)
        binding.root.requestFocus()
    }

    /**
     * Keys shared with the code that posts the delegated error result to this fragment.
     */
    companion object {
        const val REGISTRATION_BUNDLE_KEY = "registrationResultBundle"
        const val ARG_DELEGATED_ERROR = "delegatedError"
    }
}
