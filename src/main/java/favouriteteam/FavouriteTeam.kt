/*
 * Lists the teams a user can pick as favourite, each a fixed value of the favourite_team user
 * property keyed by the team's three-letter code.
 */
package favouriteteam

import properties.UserProperty

/** The favourite team user property ("favourite_team"), one value a team, by the team's code. */
sealed class FavouriteTeam(code: String) : UserProperty("favourite_team", code)

/**
 * Each object hands its code to UserProperty as the value that goes beside the name
 * favourite_team.
 */
data object Australia : FavouriteTeam("AUS")
data object Brazil : FavouriteTeam("BRA")
data object Canada : FavouriteTeam("CAN")
data object England : FavouriteTeam("ENG")
data object Fiji : FavouriteTeam("FIJ")
data object France : FavouriteTeam("FRA")
data object Ireland : FavouriteTeam("IRE")
data object Italy : FavouriteTeam("ITA")
data object Japan : FavouriteTeam("JPN")
data object NewZealand : FavouriteTeam("NZL")
data object Samoa : FavouriteTeam("SAM")
data object Scotland : FavouriteTeam("SCO")
data object SouthAfrica : FavouriteTeam("RSA")
data object Spain : FavouriteTeam("ESP")
data object Usa : FavouriteTeam("USA")
data object Wales : FavouriteTeam("WAL")
