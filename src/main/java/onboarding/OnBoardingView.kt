/*
 * Receives on-boarding step changes from OnBoardingPresenter; each tournament step gets the
 * selected tournament.
 */
package onboarding

import tournament.Tournament

interface OnBoardingView {
    fun showIntroStep()
    fun showAuthenticationStep()
    fun showTournamentSetupStep(selectedTournament: Tournament)
    fun showTournamentDetailsStep(selectedTournament: Tournament)
    fun showTournamentSelectedStep(selectedTournament: Tournament)
    fun openDeeplinkModule(selectedTournament: Tournament)
    fun closeScreen()
}
