/*
 * Shows the terms screen and forwards every user choice to TermsViewModel: agree, decline, the
 * toolbar's navigation button and the system back press. It renders whatever TermsState the view
 * model publishes. Content updates the error banner, the linked terms text and the agree button's
 * loading state, Exit calls exit(true), and Navigate goes up the navigation stack. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.pl.library.sso.ui.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.pl.library.sso.ui.navigation.exit
import j9.TermsState
import x8.TermsBinding
import z8.MessageFormatter
import viewmodel.SsoViewModelFactory

/**
 * Terms & Conditions screen.
 */
internal class TermsFragment : Fragment() {

    /**
     * Scoped to this fragment; SsoViewModelFactory is given the fragment and its arguments.
     */
    private val viewModel: TermsViewModel by viewModels { SsoViewModelFactory(this, arguments) }
    private var _binding: TermsBinding? = null

    /**
     * Throws if touched before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the fragment as owner, the callback is removed when the fragment is destroyed. Back
        // then declines the terms rather than simply popping the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.declineTerms()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view references are released here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newly added observer is moved up to the current lifecycle state, so this delivers
        // ON_CREATE and triggers displayTerms.
        lifecycle.addObserver(viewModel)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.declineTerms()
        }

        binding.agreeBtn.setOnClickListener {
            viewModel.agreeTerms()
        }

        binding.declineBtn.setOnClickListener {
            viewModel.declineTerms()
        }

        // Tied to the view lifecycle, so updates stop once the binding is cleared.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TermsState.Content -> {
                    binding.errorBannerView.visibility = if (state.showError) View.VISIBLE else View.GONE

                    // Needed for links in the formatted message to respond to taps.
                    binding.termsLabel.movementMethod = LinkMovementMethod()
                    binding.termsLabel.text = MessageFormatter.format(state.message, requireActivity())

                    binding.agreeBtn.isLoading = state.loading
                    // Disabled while a request is running, so a second tap cannot start another
                    // accept.
                    binding.agreeBtn.isEnabled = !state.loading
                }
                TermsState.Exit -> exit(true)
                TermsState.Navigate -> findNavController().navigateUp()
            }
        }
    }
}
