package ui

/** A team as the main screen's menu shows it: the tree's TeamUiEntity (id, abbr as its code, name, crest). */
typealias TeamUiModel = app.team.TeamUiEntity
