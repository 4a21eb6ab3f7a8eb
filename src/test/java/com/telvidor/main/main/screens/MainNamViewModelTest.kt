package com.telvidor.main.main.screens

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.main.MainNamState
import com.telvidor.main.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's view model as MainActivity's factory builds it: the menu's teams come from the
 * rugby API, and a favourite stored by its team code (in lower case, as older versions kept it)
 * becomes the team's id and the selected team.
 */
@RunWith(RobolectricTestRunner::class)
class MainNamViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @get:org.junit.Rule
    val rugbyApi = testing.LocalRugbyApi()

    @Test
    fun aFavouriteStoredByCodeBecomesItsTeamsId() {
        val settings = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
        settings.edit().putString("favorite_team", "fij").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val deadline = System.currentTimeMillis() + 5000
        while (settings.getString("favorite_team", null) != "1" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val state = viewModel.state as MainNamState
        assertEquals("1", settings.getString("favorite_team", null))
        assertEquals(listOf("Fiji", "Wales"), state.teams.map { it.name })
        assertEquals("Fiji", state.selectedTeam.name)
        // The tab bar reads the favourite (its Team tab crest and the no-favourite check).
        assertEquals("Fiji", state.favoriteTeam.name)
    }
}
