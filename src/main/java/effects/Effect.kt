package effects

/**
 * The My Team screen's one-off effects under the name app/player's EffectHandler (kind 1) reads
 * them by: each opens the menu's team page.
 */
typealias Effect = myteam.MyTeamEffect
