/*
 * Groups thirty-two nullable integer counters, mostly about kicks, restarts and turnovers, into
 * one immutable value with generated equality, hashing, copy and toString.
 */
package com.pl.rwc.core.data.models

/**
 * No property has a default, so every constructor call passes all thirty-two values, and null
 * stays distinct from zero, so callers must handle null before doing arithmetic; componentN
 * functions follow declaration order, so reordering properties changes destructuring results.
 */
data class PlayerS (
        val KickChargedDown: Int?,

        val KickInField: Int?,

        val KickInTouch: Int?,

        val KickOutOfPlay: Int?,

        val KickPenaltyGood: Int?,

        val KickPossessionRetained: Int?,

        val KickedAway: Int?,

        val Kicks: Int?,

        val KicksFromHand: Int?,

        val LineoutWonOwnThrow: Int?,

        val Metres: Int?,

        val MinutesPlayedTotal: Int?,

        val MissedPenalties: Int?,

        val Offload: Int?,

        val Passes: Int?,

        val Penalties: Int?,

        val Points: Int?,

        val RestartHalfway: Int?,

        val RestartOppPlayer: Int?,

        val RestartsLost: Int?,

        val RetainedKicks: Int?,

        val Runs: Int?,

        val TackleSuccess: Int?,

        val Tackles: Int?,

        val TrueRetainedKicks: Int?,

        val TurnoverForwardPass:  Int?,

        val TurnoverKickError: Int?,

        val TurnoverKnockOn: Int?,

        val TurnoverLostInRuckOrMaul: Int?,

        val TurnoverOppHalf: Int?,

        val TurnoverOwnHalf: Int?,

        val TurnoversConceded: Int?
)
