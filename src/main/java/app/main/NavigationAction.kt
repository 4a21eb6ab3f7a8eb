package app.main

/** A main-screen action that leads to another screen (NavigateToTeam). */
abstract class NavigationAction
