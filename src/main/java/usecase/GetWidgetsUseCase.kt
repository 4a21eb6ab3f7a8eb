package usecase

import com.pl.rwc.core.DaggerCoreComponent
import com.pl.rwc.core.util.Logger
import java.io.IOException
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The widgets of CMS page `pageId` in app section `section`; null when they cannot be had. Blocks: run it off the main thread. */
class GetWidgetsUseCase @Inject constructor(private val service: WidgetsService) {

    /** The use case on the API of `rwc.api.url`. */
    constructor() : this(
        Retrofit.Builder()
            .baseUrl(DaggerCoreComponent.apiUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WidgetsService::class.java)
    )

    operator fun invoke(pageId: String, section: String): List<WidgetData>? = try {
        val response = service.widgets(pageId, section).execute()
        response.body()?.widgets.also { if (it == null) Logger.debug("Widgets of page $pageId: HTTP ${response.code()}") }
    } catch (e: IOException) {
        Logger.debug("Widgets of page $pageId not loaded: $e")
        null
    }
}
