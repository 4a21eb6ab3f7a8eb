/*
 * Shows a connection-error screen. The retry button asks the view model to fetch the registration
 * form again. The toolbar, the close button and system back all leave through exit(). Once the
 * view exists, the view model observes the lifecycle and its state LiveData drives the screen:
 * Navigate pops this destination, and Content toggles the error label and the retry button's
 * loading flag.
 */
package com.pl.library.sso.ui.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import connectionstate.ConnectionState
import com.pl.library.sso.ui.navigation.exit
import databinding.SsoConnectionErrorBinding
import viewmodel.SsoViewModelFactory

/**
 * Fragment for connection error.
 */
class SsoConnectionErrorFragment : Fragment() {

    private val viewModel: SsoConnectionErrorViewModel by viewModels(
        factoryProducer = { SsoViewModelFactory(this, arguments) }
    )

    private var _binding: SsoConnectionErrorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding: SsoConnectionErrorBinding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as lifecycle owner, so the callback is active only while this
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@SsoConnectionErrorFragment.exit()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SsoConnectionErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance may still live on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)

        binding.toolbar.setNavigationOnClickListener {
            exit()
        }

        binding.retryButton.setOnClickListener {
            viewModel.loadRegistrationForm()
        }

        binding.closeButton.setOnClickListener {
            exit()
        }

        // Bound to viewLifecycleOwner so no update reaches binding after onDestroyView has cleared
        // it.
        viewModel.stateLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is ConnectionState.Navigate -> {
                    findNavController().navigateUp()
                }

                is ConnectionState.Content -> {
                    binding.errorLabel.visibility = if (state.errorLabelVisible) View.VISIBLE else View.GONE
                    binding.retryButton.isLoading = state.loading
                }
            }
        }
    }
}
