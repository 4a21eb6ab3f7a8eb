package testing

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.main.MainNamState
import app.navigation.MainTab
import app.tabs.setSelectedTab
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig

/** Fiji (id 1, the one team of event e7 on a local rugby API) stored as the favourite team. */
class FavouriteTeam : ExternalResource() {
    private val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"event":{"id":"e7"},"teams":[{"id":"1","name":"Fiji","abbreviation":"FIJ"}]}""")
        }
        System.setProperty(RemoteConfig.ENVIRONMENT_PROPERTY, "e7")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("RUGBY_API", server.url("/api").toString()).putString("favorite_team", "1").commit()
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(RemoteConfig.ENVIRONMENT_PROPERTY)
        server.shutdown()
    }

    /** MainActivity on the Explore tab, once its menu's view model has loaded the favourite team. */
    fun launch(): MainActivity {
        setSelectedTab(MainTab.Explore)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val deadline = System.currentTimeMillis() + 5000
        while ((model.state as MainNamState).favoriteTeam.name != "Fiji" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }
}
