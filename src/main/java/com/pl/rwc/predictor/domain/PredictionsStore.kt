package com.pl.rwc.predictor.domain

import android.content.Context
import com.pl.rwc.core.domain.entities.Pool

/**
 * The user's predictions, kept in the app's shared preferences: each pool's picked teams (winner
 * first, then runner-up) and the team picked to win each knockout fixture, by team id.
 */
class PredictionsStore(context: Context) {

    private val preferences = context.getSharedPreferences("rwc_predictor", Context.MODE_PRIVATE)

    fun poolPicks(pool: Pool): List<Long> =
        preferences.getString(KEY_POOL + pool.name, null).orEmpty().split(',').mapNotNull { it.toLongOrNull() }

    fun setPoolPicks(pool: Pool, teamIds: List<Long>) {
        preferences.edit().putString(KEY_POOL + pool.name, teamIds.joinToString(",")).apply()
    }

    fun knockoutPick(fixture: String): Long? =
        preferences.getLong(KEY_KNOCKOUT + fixture, NO_TEAM).takeIf { it != NO_TEAM }

    fun setKnockoutPick(fixture: String, teamId: Long) {
        preferences.edit().putLong(KEY_KNOCKOUT + fixture, teamId).apply()
    }

    private companion object {
        const val NO_TEAM = -1L
        const val KEY_POOL = "pool_"
        const val KEY_KNOCKOUT = "knockout_"
    }
}
