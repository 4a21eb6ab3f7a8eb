/*
 * Composes two AppTheme blocks in one Robolectric activity and records, from inside each, the
 * palette and the dark flag the theme's accessors return. Values land in the lists in composition
 * order: three palettes and two flags, which the asserts index by position.
 */
package app.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme a team's screen draws in: the dark or light palette with the team's colour as accent. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /** Runs the Compose work still posted, so that no later test finds it dropped. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun teamColourBecomesTheAccentOfThePickedPalette() {
        val seen = mutableListOf<AppColors>()
        val dark = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The team colour 0xFF00A651 must come back as the accent, while the other entries
            // stay those of the dark palette.
            AppTheme(darkTheme = true, primaryColor = Color(0xFF00A651)) {
                seen += AppTheme.colors()
                // Reads the palette through the overload taking the composer, so seen[1] checks
                // that path too.
                seen += AppTheme.colors(currentComposer)
                dark += isDarkTheme()
            }
            // Without a team colour the light palette object itself is provided, which assertSame
            // on seen[2] relies on.
            AppTheme(darkTheme = false) {
                seen += LocalAppColors.current
                dark += isDarkTheme(currentComposer)
            }
        }
        // Composition runs on the main looper, and idling it runs the content before the lists are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Color(0xFF00A651), seen[0].accent)
        assertEquals(AppColors.dark.textPrimary, seen[0].textPrimary)
        assertEquals(AppColors.dark.background, seen[1].background)
        assertSame(AppColors.light, seen[2])
        assertEquals(listOf(true, false), dark)
    }
}
