// The stories kit's onboarding screen's parts (inner layer, not in the tree), as OnboardingActivity
// builds them: its view model factory, the observer of its state (the start event closes the
// screen), its theme provider, and plain stand-ins for the presenter, state adapter and fallback
// theme it holds but does not use.
package com.torsano.ui.onboarding

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import on.ThemeProvider
import sl.OnboardingEvent

internal fun OnboardingActivity.ownerFactoryOf(): ViewModelProvider.Factory = defaultViewModelProviderFactory

internal fun OnboardingActivity.stateObserverOf(): Observer<OnboardingEvent> = Observer { event ->
    if (event is OnboardingEvent.Start) finish()
}

internal fun OnboardingActivity.presenterOf() = Unit

internal fun OnboardingActivity.stateAdapterOf() = Unit

internal fun OnboardingActivity.themeProviderOf(): ThemeProvider = ThemeProvider()

internal class FallbackTheme
