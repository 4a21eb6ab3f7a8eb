/*
 * Shows an onboarding screen: it takes its dependencies from the app component, inflates a view
 * binding, applies edge-to-edge layout and, on screens that are not large, a full-size window,
 * then styles the titles, subtitles, start button, card and gesture icons from one resolved theme.
 * A tap on the start button writes a Start event into the view model's state. The state observer
 * is attached in onStart and detached in onStop, so state changes reach it only while the screen
 * is started.
 */
package com.torsano.ui.onboarding

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import aj.AppComponent
import oi.R
import om.ActivityOnboardingBinding
import ri.BaseActivity
import ri.EdgeToEdgeUtils
import ri.applyFont
import ri.applyTextCase
import ri.dpToPx
import ri.isLargeScreen
import sl.OnboardingEvent
import sl.OnboardingRouter
import sl.OnboardingViewModel
import di.ComponentHolder

@Suppress("NAME_SHADOWING", "unused")
class OnboardingActivity : BaseActivity(layoutId = R.layout.storyteller_onboarding) {
    private val ownerFactory by lazy { this.ownerFactoryOf() }
    /**
     * The factory is lazy, so it is built only when the view model is first read.
     */
    private val viewModel: OnboardingViewModel by viewModels { ownerFactory }

    /**
     * Assigned in onCreate from the app component; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: OnboardingRouter

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Lazy caching keeps one observer instance, which removeObserver in onStop needs in order to
     * detach the same object that observe attached in onStart.
     */
    private val observer by lazy { stateObserverOf() }

    private val presenter by lazy { presenterOf() }
    private val fallbackTheme by lazy { FallbackTheme() }
    private val stateAdapter by lazy { stateAdapterOf() }
    private val themeProvider by lazy { themeProviderOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component() as AppComponent).let { component ->
            this.datasourceManager = component.datasourceManager.get()
            // These fields are set before super.onCreate runs; the cast above throws
            // ClassCastException if the held component is not an AppComponent.
            this.loggingService = component.loggingService.get()
            this.router = component.router.get()
        }

        overridePendingTransition(R.anim.storyteller_fade_in, -1)
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val currentContext = this
        EdgeToEdgeUtils.apply(
            currentContext,
            topView = binding.root
        )
        // Only when isLargeScreen is false is the window stretched to match its parent in both
        // directions; otherwise it keeps its current size.
        if (isLargeScreen().not()) window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding.storytellerOnboardingContainer.storytellerOnboardingStartBtn.setOnClickListener {
            with(viewModel) {
                // The event carries the view model's source; the observer sees it only while it is
                // registered between onStart and onStop.
                state.value = OnboardingEvent.Start(source)
            }
        }

        // The theme is resolved once here and reused by every styling step below.
        val theme = themeProvider.resolve(this)
        val colors = theme.colors()
        colors.apply {
            binding.storytellerOnboardingContainer.root.setBackgroundColor(backgroundColor())
            binding.storytellerOnboardingContainer.apply {
                listOf(
                    storytellerOnboardingTitleView,
                    storytellerOnboardingBackGestureTitleView,
                    storytellerOnboardingForwardGestureTitleView,
                    storytellerOnboardingMoveGestureTitleView,
                    storytellerOnboardingPauseGestureTitleView
                ).forEach { view: AppCompatTextView ->
                    view.setTextColor(titleColor())
                    view.applyFont(theme.font())
                }
                listOf(
                    storytellerOnboardingSubTitleView,
                    storytellerOnboardingBackGestureSubTitleView,
                    storytellerOnboardingForwardGestureSubTitleView,
                    storytellerOnboardingMoveGestureSubTitleView,
                    storytellerOnboardingPauseGestureSubTitleView
                ).forEach { view: AppCompatTextView ->
                    view.setTextColor(subtitleColor())
                    view.applyFont(theme.font())
                }
                // This list covers all ten text views plus the start button and sets only the
                // font, since the colors were set by the two lists above.
                listOf(
                    storytellerOnboardingTitleView,
                    storytellerOnboardingBackGestureTitleView,
                    storytellerOnboardingForwardGestureTitleView,
                    storytellerOnboardingMoveGestureTitleView,
                    storytellerOnboardingPauseGestureTitleView,
                    storytellerOnboardingSubTitleView,
                    storytellerOnboardingBackGestureSubTitleView,
                    storytellerOnboardingForwardGestureSubTitleView,
                    storytellerOnboardingMoveGestureSubTitleView,
                    storytellerOnboardingPauseGestureSubTitleView,
                    storytellerOnboardingStartBtn
                ).forEach { view: TextView ->
                    view.applyFont(theme.font())
                }
            }
        }

        theme.shape().apply {
            val buttonColor = colors.buttonColors()
                .backgroundColor()
            val buttonTextColor = colors.buttonColors()
                .textColor()
            binding.storytellerOnboardingContainer.apply {
                // The corner radius is converted by dpToPx before it is applied to the card.
                card.radius = dpToPx(cornerRadius())
                storytellerOnboardingStartBtn.apply {
                    applyFont(theme.font())
                    setBackgroundColor(buttonColor)
                    setTextColor(buttonTextColor)
                    // The text case is applied after the font and colors, the last of the button
                    // styling steps.
                    applyTextCase(textCase())
                }
            }
        }

        // Icons are read again through theme.colors() rather than through the colors value above.
        val icons = theme.colors().icons()
        binding.storytellerOnboardingContainer.apply {
            backGestureIcon.setImageDrawable(icons.backGestureIcon())
            forwardGestureIcon.setImageDrawable(icons.forwardGestureIcon())
            moveGestureIcon.setImageDrawable(icons.moveGestureIcon())
            pauseGestureIcon.setImageDrawable(icons.pauseGestureIcon())
        }
    }

    override fun onStart() {
        super.onStart()
        // Observing with this activity as lifecycle owner; the matching removeObserver in onStop
        // keeps registration to the started period.
        viewModel.state.observe(this, observer)
    }

    override fun onStop() {
        super.onStop()
        viewModel.state.removeObserver(observer)
    }

    companion object
}
