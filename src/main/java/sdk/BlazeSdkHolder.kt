package sdk

import app.api.BlazeApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the kit's one API instance, through which every feature's calls go. It stays null until
 * [init] builds it; callers then skip their request and yield null.
 */
internal object BlazeSdkHolder {

    @JvmField
    var blazeApi: BlazeApi? = null

    /** Builds the API for the given host (its URL ends with "/") and holds it. */
    fun init(baseUrl: String): BlazeApi {
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BlazeApi::class.java)
        blazeApi = api
        return api
    }
}
