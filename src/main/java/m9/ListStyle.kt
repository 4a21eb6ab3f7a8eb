package m9

import androidx.annotation.StringRes
import com.telvidor.main.R

/** The look of a list's section header: the title it shows, by the screen it heads. */
enum class ListStyle(@StringRes val title: Int) {
    PLAY(R.string.rwc_play_title),
    MATCH_POOLS(R.string.pools),
    MATCH_VENUES(R.string.rwc_matches_filter_venues),
    MATCH_TEAMS(R.string.rwc_matches_filter_teams),
    MORE_MENU(R.string.rwc_tab_more),
}
