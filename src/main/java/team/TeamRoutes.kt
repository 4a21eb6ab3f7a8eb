package team

/** The Team tab's graph: app/routes2's graph route ("myteam"). */
typealias TeamGraph = app.routes2.RootRoute

/** The Team tab's screen, on the team [app.routes2.TeamPageRoute.teamId] (the favourite team's id): app/routes2's team page. */
typealias TeamRoute = app.routes2.TeamPageRoute
