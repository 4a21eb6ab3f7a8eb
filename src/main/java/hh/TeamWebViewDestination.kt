package hh

import com.telvidor.main.R

/** The Rwc23 teams list's way to a team's page in the web view (`main_nav_graph`). */
object TeamWebViewDestination {
    val actionId: Int = R.id.action_rwc23TeamsLanding_to_webView
}
