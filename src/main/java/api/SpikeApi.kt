/*
 * Sends health records to the backend and turns each HTTP exchange into an ApiResult. submitData
 * and submitWebhook both go through post. post serializes a SpikeRequest with the shared moshi
 * instance and sends it on the IO dispatcher, with the token from setAuthToken and the current
 * callbackUrl. It then hands the response body to the parse function each caller passes in.
 * submitData's parser picks the entry class for the data type from entryTypes, so the response's
 * entries come back as that concrete class. HTTP errors and exceptions are returned as ApiFailure
 * rather than thrown.
 */
package api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import com.zenledor.network.request.RawHealthData
import com.zenledor.network.request.SpikeRequest
import com.zenledor.network.response.SpikeResponse
import com.zenledor.network.response.SpikeWebhookJobResponse
import com.zenledor.network.response.ActivitiesStreamResponseData
import com.zenledor.network.response.ActivitySummaryResponseData
import com.zenledor.network.response.BodyResponseData
import com.zenledor.network.response.BreathingResponseData
import com.zenledor.network.response.CaloriesResponseData
import com.zenledor.network.response.DistanceResponseData
import com.zenledor.network.response.GlucoseResponseData
import com.zenledor.network.response.HeartRateResponseData
import com.zenledor.network.response.OxygenSaturationResponseData
import com.zenledor.network.response.SleepResponseData
import com.zenledor.network.response.StepsIntradayResponseData
import com.zenledor.network.response.StepsResponseData
import com.zenledor.network.response.SpikeResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.HttpURLConnection
import java.time.OffsetDateTime

/**
 * Client of the health data backend: posts the raw records read from Health Connect and reads the
 * processed entries back. The base URL is a setting (system property "spike.api.url").
 */
open class SpikeApi(
    var baseUrl: String = System.getProperty("spike.api.url") ?: "https://app-api.spikeapi.com",
    protected val client: OkHttpClient = OkHttpClient()
) {
    /**
     * Read on each post; a blank value is sent as a single space in the request's callback field.
     */
    var callbackUrl: String = ""
    /**
     * Null until setAuthToken is called; post reads it on every request to build the Authorization
     * header.
     */
    private var authToken: String? = null

    fun setAuthToken(token: String) { authToken = token }
    fun getAuthToken(): String? = authToken

    /**
     * Protected so the subclass builds its bodies and parses its responses with the same instance.
     * The RawHealthData adapter is added before KotlinJsonAdapterFactory, so it takes precedence
     * for that type.
     */
    protected val moshi: Moshi = Moshi.Builder()
        .add(RawHealthData::class.java, object : JsonAdapter<RawHealthData>() {
            // Raw records are only sent, each in the form of its own class.
            override fun toJson(writer: JsonWriter, value: RawHealthData?) {
                // The moshi property is read only when a record is written, after construction has
                // assigned it. Using the record's runtime class writes the fields of the subclass,
                // not just those of RawHealthData.
                writer.jsonValue(value?.let { moshi.adapter<Any>(it.javaClass).toJsonValue(it) })
            }

            override fun fromJson(reader: JsonReader): RawHealthData? = throw UnsupportedOperationException()
        })
        .add(KotlinJsonAdapterFactory()).build()

    /** Concrete entry class of each data type whose processed entries this client reads. */
    private val entryTypes = mapOf(
        SpikeRawDataType.STEPS to StepsResponseData::class.java,
        SpikeRawDataType.STEPS_INTRADAY to StepsIntradayResponseData::class.java,
        SpikeRawDataType.ACTIVITIES_STREAM to ActivitiesStreamResponseData::class.java,
        SpikeRawDataType.ACTIVITIES_SUMMARY to ActivitySummaryResponseData::class.java,
        SpikeRawDataType.BODY to BodyResponseData::class.java,
        SpikeRawDataType.BREATHING to BreathingResponseData::class.java,
        SpikeRawDataType.CALORIES to CaloriesResponseData::class.java,
        SpikeRawDataType.DISTANCE to DistanceResponseData::class.java,
        SpikeRawDataType.GLUCOSE to GlucoseResponseData::class.java,
        SpikeRawDataType.HEART to HeartRateResponseData::class.java,
        SpikeRawDataType.OXYGEN_SATURATION to OxygenSaturationResponseData::class.java,
        SpikeRawDataType.SLEEP to SleepResponseData::class.java,
    )

    /**
     * Posts to the data path and parses the processed entries into the class that entryTypes gives
     * for type.
     */
    suspend fun submitData(
        rawData: RawHealthData, type: SpikeRawDataType, from: OffsetDateTime, to: OffsetDateTime,
        collectedAt: OffsetDateTime, submittedAt: OffsetDateTime, spikeUserId: String
    ): ApiResult<SpikeResponse> = post("data", rawData, type, from, to, collectedAt, submittedAt, spikeUserId) { json ->
        @Suppress("UNCHECKED_CAST")
        val entryAdapter = entryTypes[type]?.let { moshi.adapter(it) as JsonAdapter<SpikeResponseData> }
            ?: object : JsonAdapter<SpikeResponseData>() {
                // Entries of types this client has no class for are left out.
                override fun fromJson(reader: JsonReader): SpikeResponseData? { reader.skipValue(); return null }
                override fun toJson(writer: JsonWriter, value: SpikeResponseData?) { writer.nullValue() }
            }
        // A fresh Moshi is built per call because the SpikeResponseData adapter depends on type.
        // The adapter added here takes precedence over the reflective factory inherited from
        // moshi.
        val response = moshi.newBuilder().add(SpikeResponseData::class.java, entryAdapter).build()
            .adapter(SpikeResponse::class.java).fromJson(json)!!
        // Drops the nulls the fallback adapter yields: for a type with no entry class, three
        // entries become an empty list. A missing entries list stays null.
        response.copy(entries = response.entries?.filterNotNull())
    }

    /**
     * Same request as submitData, sent to the webhook path. The answer is read as a job response;
     * a JSON null body fails the !! inside post's try and so becomes ApiFailure.
     */
    suspend fun submitWebhook(
        rawData: RawHealthData, type: SpikeRawDataType, from: OffsetDateTime, to: OffsetDateTime,
        collectedAt: OffsetDateTime, submittedAt: OffsetDateTime, spikeUserId: String
    ): ApiResult<SpikeWebhookJobResponse> = post("webhook", rawData, type, from, to, collectedAt, submittedAt, spikeUserId) { json ->
        moshi.adapter(SpikeWebhookJobResponse::class.java).fromJson(json)!!
    }

    /**
     * Runs on Dispatchers.IO because execute blocks the thread until the response arrives. parse
     * also runs inside the try, so parse errors are returned too.
     */
    private suspend fun <T> post(
        path: String, rawData: RawHealthData, type: SpikeRawDataType, from: OffsetDateTime, to: OffsetDateTime,
        collectedAt: OffsetDateTime, submittedAt: OffsetDateTime, spikeUserId: String, parse: (String) -> T
    ): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            // Each request carries exactly one raw record. The times are sent in OffsetDateTime's
            // ISO-8601 text form.
            val request = SpikeRequest(
                dataType = type.typeName, callbackUrl = callbackUrl.ifBlank { " " },
                dateFrom = from.toString(), dateTo = to.toString(),
                collectedAt = collectedAt.toString(), submittedAt = submittedAt.toString(),
                entries = listOf(rawData)
            )
            val body = moshi.adapter(SpikeRequest::class.java).toJson(request)
            // Trailing slashes are trimmed from baseUrl, so a base that ends in a slash still
            // yields a single slash before the path.
            val call = Request.Builder()
                .url("${baseUrl.trimEnd('/')}/$path/${type.typeName}?end_user_id=$spikeUserId")
                .header("Authorization", "Bearer ${authToken ?: ""}")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
            // use closes the response on every branch, including when parse throws.
            client.newCall(call).execute().use { response ->
                when {
                    // 401 and 403 are checked before isSuccessful, so both map to the credentials
                    // exception instead of a generic server error.
                    response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_FORBIDDEN -> ApiFailure(SpikeExceptions.SpikeInvalidCredentialsException)
                    // Any other non-2xx code is reported with its number; for example, a 503 gives
                    // "HTTP 503".
                    !response.isSuccessful -> ApiFailure(SpikeExceptions.SpikeServerException("HTTP ${response.code}"))
                    else -> ApiSuccess(parse(response.body!!.string()))
                }
            }
        } catch (e: Exception) {
            // Network, serialization and parsing exceptions are all returned here, so callers only
            // need to inspect the ApiResult.
            ApiFailure(e)
        }
    }
}
