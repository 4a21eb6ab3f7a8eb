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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Fiji (id 1, of event e7's teams on the local rugby API) stored as the favourite team. */
class FavouriteTeam : LocalRugbyApi() {
    override fun before() {
        super.before()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("favorite_team", "1").commit()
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
