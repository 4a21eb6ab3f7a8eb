package usecase

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The CMS's pages: the widgets a page shows in an app section, each its type and payload. */
interface WidgetsService {

    @GET("content/telvidor/pages/{pageId}/widgets")
    fun widgets(@Path("pageId") pageId: String, @Query("section") section: String): Call<WidgetsResponse>
}

/** A page's widgets, in order. */
data class WidgetsResponse(val widgets: List<WidgetData>?)

/** A widget of a page: its [type] and the settings ([payload]) the page gives it. */
data class WidgetData(val type: String, val payload: Map<String, String>)
