package com.pl.rwc.predictor.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bracket's rules over the stored picks. */
@RunWith(RobolectricTestRunner::class)
class PredictorRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = PredictionsStore(context)
    private val repository = PredictorRepository(context, CoreApplication.coreComponent(context).rugbyApiService(), store)

    @Test
    fun `a pool's third pick replaces its runner-up, an unpicked winner leaves the runner-up first`() {
        listOf(1L, 2L, 3L).forEach { repository.togglePoolPick(Pool.A, it) }
        assertEquals(listOf(1L, 3L), repository.poolPicks(Pool.A))

        repository.togglePoolPick(Pool.A, 1L)
        assertEquals(listOf(3L), repository.poolPicks(Pool.A))
    }

    @Test
    fun `a knockout pick counts only while its team still plays the fixture`() {
        Pool.values().forEachIndexed { index, pool ->
            repository.togglePoolPick(pool, index * 10L + 1)
            repository.togglePoolPick(pool, index * 10L + 2)
        }
        assertTrue(repository.arePoolsComplete())
        // QF1 is Pool C's winner (21) against Pool D's runner-up (32), QF2 Pool B's winner (11) against Pool A's runner-up (2) ...
        listOf("QF1" to 21L, "QF2" to 11L, "QF3" to 31L, "QF4" to 1L).forEach { (fixture, team) -> store.setKnockoutPick(fixture, team) }
        assertTrue(repository.isComplete(KnockoutStageType.QuarterFinal))

        // Pool C's winner unpicked: its runner-up moves up, and QF1 has to be picked again.
        repository.togglePoolPick(Pool.C, 21L)
        assertFalse(repository.isComplete(KnockoutStageType.QuarterFinal))
    }
}
