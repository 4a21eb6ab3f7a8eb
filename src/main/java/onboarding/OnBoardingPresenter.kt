package onboarding

import com.pl.rwc.core.onboarding.OnBoardingStore
import javax.inject.Inject
import tournament.Tournament

/**
 * Leads the on-boarding through its steps: intro, authentication, then the tournament's setup,
 * details and selection. Skipping, or finishing the last step, completes the on-boarding and
 * opens the main module; the video authentication flow starts at authentication and closes when
 * that step is done.
 */
class OnBoardingPresenter @Inject constructor(
    private val view: OnBoardingView,
    private val onBoardingStore: OnBoardingStore,
) {

    enum class Step { INTRO, AUTHENTICATION, TOURNAMENT_SETUP, TOURNAMENT_DETAILS, TOURNAMENT_SELECTED }

    var step: Step? = null
        private set

    private var isVideoAuthentication = false
    private var selectedTournament = Tournament.Default

    fun init() {
        step = null
        selectedTournament = Tournament.Default
    }

    fun start(isVideoAuthentication: Boolean) {
        this.isVideoAuthentication = isVideoAuthentication
        show(if (isVideoAuthentication) Step.AUTHENTICATION else Step.INTRO)
    }

    /** Moves on from the current step; after the last one the on-boarding is complete. */
    fun next() {
        when (step) {
            null -> show(Step.INTRO)
            Step.INTRO -> show(Step.AUTHENTICATION)
            Step.AUTHENTICATION -> if (isVideoAuthentication) view.closeScreen() else show(Step.TOURNAMENT_SETUP)
            Step.TOURNAMENT_SETUP -> show(Step.TOURNAMENT_DETAILS)
            Step.TOURNAMENT_DETAILS -> show(Step.TOURNAMENT_SELECTED)
            Step.TOURNAMENT_SELECTED -> complete()
        }
    }

    fun skip() {
        if (isVideoAuthentication) view.closeScreen() else complete()
    }

    fun back() {
        view.closeScreen()
    }

    fun destroy() {
        step = null
    }

    private fun complete() {
        onBoardingStore.isCompleted = true
        view.openDeeplinkModule(selectedTournament)
        view.closeScreen()
    }

    private fun show(next: Step) {
        step = next
        when (next) {
            Step.INTRO -> view.showIntroStep()
            Step.AUTHENTICATION -> view.showAuthenticationStep()
            Step.TOURNAMENT_SETUP -> view.showTournamentSetupStep(selectedTournament)
            Step.TOURNAMENT_DETAILS -> view.showTournamentDetailsStep(selectedTournament)
            Step.TOURNAMENT_SELECTED -> view.showTournamentSelectedStep(selectedTournament)
        }
    }
}
