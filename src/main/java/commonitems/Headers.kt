package commonitems

import androidx.annotation.StringRes
import com.telvidor.main.R
import competitions.Competition

/** The teams' block title. */
class TeamsHeaderItem : TitleItem(R.string.rwc_more_teams)

/** The videos' block title. */
class VideosHeaderItem(@StringRes titleRes: Int) : TitleItem(titleRes)

/** The news' block title, for the news of [Competition.Tournament]. */
class NewsHeaderItem(@StringRes titleRes: Int) : TitleItem(titleRes) {

    var tournament: Competition.Tournament? = null
        private set

    fun setTournament(tournament: Competition.Tournament) {
        this.tournament = tournament
    }
}

/** What a "view more" row opens. */
enum class ViewMoreAction { VIEW_MORE_NEWS }

/** A "view more" row; its [action] says what the tap opens. */
class ViewMoreItem : TitleItem(0) {

    var action: ViewMoreAction? = null
        private set

    fun setTitleRes(@StringRes titleRes: Int) = setTitle(titleRes)

    fun setAction(action: ViewMoreAction) {
        this.action = action
    }
}
