/*
 * Each case is either a data object, for a tap that carries nothing, or a data class carrying what
 * the handler needs: a Context for sign-in and account management, a menu type, a team id, a theme
 * mode or a switch's new state. Because the class is sealed, a when over it can cover every case
 * without an else branch.
 */
package menu

import android.content.Context
import app.navigation7.ItemMarker
import theme.ThemeMode

/**
 * What the main screen's menu sends its view model (MainNamViewModel.handleMenuAction): the menu
 * rows, the team picker, the theme dialog, the account rows and the error screen's retry.
 */
sealed class MainNamAction : ItemMarker {
    data object LicencesClicked : MainNamAction()
    data object FeedbackClicked : MainNamAction()
    data object PrivacyPolicyClicked : MainNamAction()
    data object TermsClicked : MainNamAction()
    data object AccessibilityClicked : MainNamAction()
    data object ShopClicked : MainNamAction()
    data object TicketsClicked : MainNamAction()
    data object RankingsClicked : MainNamAction()
    data object TeamsClicked : MainNamAction()
    /**
     * The Context is a property of the data class, so equals and hashCode compare it too; two
     * sign-in taps from different contexts are not equal.
     */
    data class LoginClicked(val context: Context) : MainNamAction()
    data object LogoutConfirmed : MainNamAction()
    data class MenuTypeSelected(val menuType: section.MenuType) : MainNamAction()
    data object TeamPickerDismissed : MainNamAction()
    data class TeamSelected(val teamId: String) : MainNamAction()
    data object CloseClicked : MainNamAction()
    data object CompetitionsClicked : MainNamAction()
    data class ManageAccountClicked(val context: Context) : MainNamAction()
    data object PodcastsClicked : MainNamAction()
    data object SettingsClicked : MainNamAction()
    data object NotificationsClicked : MainNamAction()
    data object RetryClicked : MainNamAction()
    data object ThemeClicked : MainNamAction()
    data class ThemeSelected(val themeMode: ThemeMode) : MainNamAction()
    data object ThemeDialogDismissed : MainNamAction()
    data object LanguageClicked : MainNamAction()
    data object AboutClicked : MainNamAction()
    data object CookieSettingsClicked : MainNamAction()
    data object LogoutClicked : MainNamAction()
    data class NotificationsToggled(val enabled: Boolean) : MainNamAction()
    data object HelpClicked : MainNamAction()
}
