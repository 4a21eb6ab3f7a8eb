/*
 * Checks SpikeStepsDataType.getData against a MockWebServer. Step records placed in a
 * HealthConnectManager are sent to the steps endpoint with the token as a bearer header, and the
 * entries from the response are returned. A 500 status surfaces as SpikeServerException. The api
 * is built directly with the server's base URL and a fixed token, with no sign-in.
 */
package com.zenledor.model

import api.SpikeApi
import com.zenledor.SpikeExceptions
import com.zenledor.network.request.StepsRecord
import healthconnect.HealthConnectManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class SpikeStepsDataTypeTest {
    private val server = MockWebServer().apply { start() }
    private val api = SpikeApi(server.url("/").toString()).apply { setAuthToken("token") }
    private val from = OffsetDateTime.parse("2026-12-01T00:00:00Z")
    private val to = OffsetDateTime.parse("2026-12-02T00:00:00Z")

    @After
    fun stop() = server.shutdown()

    @Test
    fun stepsReadFromHealthConnectAreSubmittedAndTheProcessedEntriesReturned() = runBlocking {
        val healthConnect = HealthConnectManager().apply {
            // The second record starts after `to`, so only the first is expected in the request
            // body.
            stepRecords += StepsRecord("2026-12-01T08:00:00Z", "2026-12-01T09:00:00Z", 500, "phone")
            stepRecords += StepsRecord("2026-12-02T08:00:00Z", "2026-12-02T09:00:00Z", 900, "phone")
        }
        server.enqueue(MockResponse().setBody(
            """{"date_from":"2026-12-01","date_to":"2026-12-02","end_user_id":"u1","sources":[],
               "collected_at":"2026-12-02T10:00:00Z",
               "entries":[{"date":"2026-12-01","source":"phone","value":500,"intraday_data":null}]}"""
        ))

        val data = SpikeStepsDataType().getData(healthConnect, api, "u1", from, to, null)

        val request = server.takeRequest()
        assertEquals("/data/steps?end_user_id=u1", request.path)
        assertEquals("Bearer token", request.getHeader("Authorization"))
        val body = request.body.readUtf8()
        // The sum of 500 is the first record's count; the 900-step record must be absent.
        assertTrue(body, body.contains("\"data_type\":\"steps\"") && body.contains("\"sum\":500"))
        assertTrue(body, !body.contains("\"value\":900"))
        // The returned entries come from the response, not from the submitted records.
        assertEquals(500, data.entries.single().value)
    }

    @Test(expected = SpikeExceptions.SpikeServerException::class)
    fun aServerErrorIsReportedAsServerException(): Unit = runBlocking {
        // Health Connect is empty here, so the exception can come only from the response status.
        server.enqueue(MockResponse().setResponseCode(500))
        SpikeStepsDataType().getData(HealthConnectManager(), api, "u1", from, to, null)
    }
}
