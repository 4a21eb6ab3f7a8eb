package app.team

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.fetch.FetchRepository
import app.result2.Failure
import app.result2.Success
import app.screen.Widget
import config.RemoteConfigProvider
import content.ContentRepository
import data.DataError
import data.DataResult
import launcher.ExternalLauncher
import remoteconfig.RemoteConfig

/**
 * The team screens' content repository (MyTeamLatestTabNamViewModel names it teamRepository):
 * the teams of the event [id] names, from the rugby API's [teams], each as a widget (its id, its
 * abbreviation as identifier, its name as title).
 */
class TeamsContentRepository(private val teams: FetchRepository) : ContentRepository {
    override suspend fun fetchItem(id: String, language: String): DataResult<List<Widget>> =
        when (val result = teams.fetchItem(id, language)) {
            is Success -> DataResult.Success(result.value.map { Widget(it.id, it.abbr, null, it.name, null) })
            is Failure -> DataResult.Failure(DataError(result.error.toString()))
        }
}

/** The content the team screens load: the event whose teams they list (remote config's event id). */
class EventContentId(private val remoteConfig: RemoteConfig) : RemoteConfigProvider {
    override fun getContentId(): String = remoteConfig.environment()
}

/** Opens [url] in the app that shows it (a browser); available when the device has one. */
class ViewUrlLauncher(private val context: Context, private val url: String) : ExternalLauncher {
    private fun intent() = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun isAvailable(): Boolean = intent().resolveActivity(context.packageManager) != null

    override fun launch(context: Context) {
        context.startActivity(intent())
    }
}
