/*
 * Covers settings stored in the "settings" shared preferences through PrefsStore. The test shows
 * that a newly built SingletonComponent's url provider reads them back. It also shows that
 * EnvironmentRepo and SettingsResolver fall back when a value is missing, unknown or blank.
 */
package settings2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import components.SingletonComponent
import config.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Every call wraps the same preferences file, so a value written through one store is seen
     * through any later one.
     */
    private fun store() = PrefsStore(app.getSharedPreferences("settings", Context.MODE_PRIVATE))

    @Test
    fun savedSettingsAreReadBackByTheNextAppComponent() {
        store().putString("environment_type", "Staging")
        store().putString("CMS", "http://localhost:8080")

        // The component is built after the writes, so its url provider starts from the saved
        // values.
        val urls = SingletonComponent(app).urlProvider()

        // The stored CMS value is the base, and the provider appends the content path to it.
        assertEquals("http://localhost:8080/content/tournament", urls.getCmsUrl())
        assertTrue(urls.getRugbyApiUrl().contains("staging.stats-api"))
    }

    @Test
    fun environmentAndSettingFallBacks() {
        val repo = EnvironmentRepo(store())
        // Nothing stored yet gives Prod.
        assertEquals(Environment.Prod, repo.getEnvironmentType())
        store().putString("environment_type", "Nowhere")
        // An unrecognised name gives Staging, not Prod, so the two fallbacks differ.
        assertEquals(Environment.Staging, repo.getEnvironmentType())

        store().putString("CMS", "  ")
        // A whitespace-only value counts as unset, so the caller's default comes back.
        assertEquals("fallback", SettingsResolver(store(), repo).resolveSetting(config.SettingKey.CMS, "fallback"))
    }
}
