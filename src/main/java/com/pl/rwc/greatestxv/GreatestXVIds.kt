/*
 * Maps each name the screens use to the matching view id in the Greatest XV module's R. Every
 * field copies one R.id value when the object is first used. As a @JvmField on an object, each
 * field compiles to a plain static field, so Java code reads GreatestXVIds.tvName directly,
 * without a getter. Code that finds views by these ids, such as PlayerItem.bind through
 * requireViewById, throws if the layout it searches lacks the id.
 */
package com.pl.rwc.greatestxv

import com.telvidor.main.greatestxv.R

/** The ids of the Greatest XV screens' views, under the names the screens look them up by. */
object GreatestXVIds {
    @JvmField val bGetStarted = R.id.bGetStarted
    @JvmField val bottomSheetShadow = R.id.bottomSheetShadow
    @JvmField val btnClose = R.id.btnClose
    @JvmField val btnEditTeam = R.id.btnEditTeam
    @JvmField val btnNext = R.id.btnNext
    /**
     * PlayerItem finds btnPlayerAdd and btnPlayerRemove in every row and keeps exactly one of them
     * visible, chosen by the player's isSelected flag.
     */
    @JvmField val btnPlayerAdd = R.id.btnPlayerAdd
    @JvmField val btnPlayerRemove = R.id.btnPlayerRemove
    @JvmField val btnShare = R.id.btnShare
    @JvmField val greatestXVFilterView = R.id.greatestXVFilterView
    @JvmField val imgBackground = R.id.imgBackground
    @JvmField val imgCaptainIcon = R.id.imgCaptainIcon
    @JvmField val imgCountry = R.id.imgCountry
    @JvmField val imgHallOfFame = R.id.imgHallOfFame
    @JvmField val imgHeadShotOutline = R.id.imgHeadShotOutline
    @JvmField val imgHeadshot = R.id.imgHeadshot
    @JvmField val imgPattern = R.id.imgPattern
    @JvmField val imgPitch = R.id.imgPitch
    @JvmField val imgPlaceholder = R.id.imgPlaceholder
    @JvmField val imgPlayerHeadshot = R.id.imgPlayerHeadshot
    @JvmField val imgPlayerTeamFlags = R.id.imgPlayerTeamFlags
    @JvmField val pitchView = R.id.pitchView
    /**
     * The fields are listed alphabetically, so the slot ids run player1, player10 to player15,
     * then player2 to player9. Code that walks the slots in order must not rely on the order of
     * these declarations.
     */
    @JvmField val player1 = R.id.player1
    @JvmField val player10 = R.id.player10
    @JvmField val player11 = R.id.player11
    @JvmField val player12 = R.id.player12
    @JvmField val player13 = R.id.player13
    @JvmField val player14 = R.id.player14
    @JvmField val player15 = R.id.player15
    @JvmField val player2 = R.id.player2
    @JvmField val player3 = R.id.player3
    @JvmField val player4 = R.id.player4
    @JvmField val player5 = R.id.player5
    @JvmField val player6 = R.id.player6
    @JvmField val player7 = R.id.player7
    @JvmField val player8 = R.id.player8
    @JvmField val player9 = R.id.player9
    @JvmField val recyclerView = R.id.recyclerView
    @JvmField val shareLayout = R.id.shareLayout
    @JvmField val spinnerCountry = R.id.spinnerCountry
    @JvmField val textBackground = R.id.textBackground
    @JvmField val topSpace = R.id.topSpace
    @JvmField val tvCareerMatches = R.id.tvCareerMatches
    @JvmField val tvCareerPoints = R.id.tvCareerPoints
    @JvmField val tvCareerTries = R.id.tvCareerTries
    @JvmField val tvCountryPosition = R.id.tvCountryPosition
    @JvmField val tvEventMatches = R.id.tvEventMatches
    @JvmField val tvEventPoints = R.id.tvEventPoints
    @JvmField val tvEventTries = R.id.tvEventTries
    @JvmField val tvGreatestXV = R.id.tvGreatestXV
    @JvmField val tvName = R.id.tvName
    /**
     * PlayerItem sets tvPlayerName, and imgPlayerHeadshot just above, on every bind.
     */
    @JvmField val tvPlayerName = R.id.tvPlayerName
    @JvmField val tvPlayersLeftCount = R.id.tvPlayersLeftCount
    @JvmField val tvPlayersRequired = R.id.tvPlayersRequired
    @JvmField val tvPopularPlayer = R.id.tvPopularPlayer
    @JvmField val tvPositionLabel = R.id.tvPositionLabel
    @JvmField val tvPositionNumber = R.id.tvPositionNumber
}
