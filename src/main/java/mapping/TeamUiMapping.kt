package mapping

import android.content.Context
import app.entity.TeamEntity
import app.team.TeamUiEntity
import app.util5.WidgetStyleMapper
import teams.Team

/** The team as the menu shows it: its name and crest resources by its code (WidgetStyleMapper.teamCrest). */
fun Team.toUiModel(context: Context): TeamUiEntity =
    WidgetStyleMapper.teamCrest(TeamEntity.EMPTY.copy(id = id, abbr = code, name = name), context)
