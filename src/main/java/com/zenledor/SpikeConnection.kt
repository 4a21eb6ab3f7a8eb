package com.zenledor

import android.content.Context
import android.webkit.URLUtil
import androidx.annotation.Keep
import api.ApiFailure
import api.ApiResult
import api.ApiSuccess
import api.SpikeApiClient
import com.zenledor.healthconnect.HealthConnectAvailability
import com.zenledor.model.SpikeData
import com.zenledor.model.SpikeDataType
import com.zenledor.model.SpikeWebhookJob
import com.zenledor.network.response.AuthResponse
import com.zenledor.network.response.SessionsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import core.HealthManager
import core.SpikeLoggerWrapper
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.StorageManager
import androidx.activity.result.contract.ActivityResultContract
import healthconnect.HealthConnectManager

@Keep
class SpikeConnection(@JvmField val context: Context, @JvmField val logger: SpikeLoggerWrapper? = null) {

    private var healthManager = HealthManager(context, logger)

    private var connectionState: ConnectionState? = null
    private val zenleDor = SpikeApiClient()
    private val healthConnectManager by lazy { HealthConnectManager(context, logger) }
    private val storageManager by lazy { StorageManager(context) }

    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val moshi: Moshi

    init {
        moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * This is built after the init block, because property initializers run in declaration order
     * and moshi must be assigned first.
     */
    private val connectionStateAdapter =
        moshi.adapter(ConnectionState::class.java)

    @Keep
    companion object {
        @JvmStatic
        suspend fun createConnection(
            context: Context,
            appId: String,
            authToken: String,
            customerEndUserId: String,
            callbackUrl: String? = null,
            env: SpikeEnvironment = SpikeEnvironment.PROD,
            logger: SpikeLogger? = null
        ): SpikeConnection {
            // A null or blank callback URL is accepted and later stored as "". Only a non-blank
            // value must pass URLUtil.isValidUrl.
            if (callbackUrl != null && callbackUrl.isNotBlank() && !URLUtil.isValidUrl(callbackUrl)) {
                throw SpikeExceptions.SpikeInvalidCallbackUrlException
            }
            // The id must be 1 to 128 characters. Allowed characters are letters, digits, '_', '-'
            // and '.', because \w covers letters, digits and underscore. An empty id is rejected.
            if (!"[\\w\\-\\.]{1,128}".toRegex().matches(customerEndUserId)) {
                val errorMessage =
                    "Invalid customerEndUserId detected. It can contain only alphanumeric characters and the '-', '_', '.' symbols (regexp: [\\w\\-\\.]{1,128}).";
                logger?.error(errorMessage)
                throw SpikeExceptions.SpikeException(errorMessage)
            }
            // This key is the one used to look up and save persisted state. close removes the
            // entry named applicationId_accountId from the current state.
            var connectionKey = appId + "_" + customerEndUserId

            val loggerWrapper = SpikeLoggerWrapper(logger)
            val secureSpikeConnection = SpikeConnection(context, loggerWrapper)

            // The callback URL is set on the client before any network call in every path, whether
            // legacy, existing or new.
            secureSpikeConnection.getZenleDor().callbackUrl = callbackUrl ?: ""
            try {
                // Older versions stored the connection under a key that also contained the auth token.
                val legacyKey = appId + "_" + authToken + "_" + customerEndUserId
                val connectionState = secureSpikeConnection.getConnectionState(legacyKey)
                if (connectionState != null) {
                    logger?.debug("Legacy connection data found. Getting new auth token.")
                    // The stored token from the legacy entry is not reused. A fresh one is fetched
                    // and set on the client before validateSession, because validateSession sends
                    // the client's current token.
                    val newAuthToken = secureSpikeConnection.getSpikeAuthToken(appId, authToken, customerEndUserId)
                    secureSpikeConnection.getZenleDor().setAuthToken(newAuthToken)
                    secureSpikeConnection.setConnectionState(
                        connectionState.copy(authToken = newAuthToken, callbackUrl = callbackUrl ?: "")
                    )
                    if (connectionState.endUserId != null) {
                        secureSpikeConnection.validateSession(connectionState.endUserId!!)
                    }
                    // The legacy entry is removed only after the session has been validated. If
                    // validation throws, the old entry remains and migration runs again on the
                    // next call.
                    secureSpikeConnection.getStorageManager().removeSpikePreferencesKey(legacyKey)
                    // The migrated state is written under appId_customerEndUserId, so later calls
                    // take the existing-connection path below.
                    secureSpikeConnection.saveConnectionState(
                        connectionKey,
                        secureSpikeConnection.getConnectionState()
                    )
                    logger?.debug("Legacy connection data updated.")
                    return secureSpikeConnection
                }

                val existingConnectionState = secureSpikeConnection.getConnectionState(connectionKey)
                // Both endUserId and authToken must be present to reuse a stored connection. A
                // partial entry falls through and a new token and session are created.
                if (existingConnectionState?.endUserId != null && existingConnectionState.authToken != null) {
                    existingConnectionState.authToken?.let { secureSpikeConnection.getZenleDor().setAuthToken(it) }
                    secureSpikeConnection.validateSession(existingConnectionState.endUserId!!)
                    // The callback URL from this call replaces the stored one in memory only. It
                    // is not saved, so the persisted entry keeps the value it was first written
                    // with.
                    secureSpikeConnection.setConnectionState(
                        existingConnectionState.copy(callbackUrl = callbackUrl ?: "")
                    )
                    return secureSpikeConnection
                }
                val spikeAuthToken = secureSpikeConnection.getSpikeAuthToken(appId, authToken, customerEndUserId)
                secureSpikeConnection.getZenleDor().setAuthToken(spikeAuthToken)

                val sessionResponse = secureSpikeConnection.createSession(customerEndUserId)
                secureSpikeConnection.setConnectionState(
                    ConnectionState(
                        spikeAuthToken,
                        customerEndUserId, appId,
                        sessionResponse.endUserId,
                        sessionResponse.endUserSessionId,
                        sessionResponse.endUserCreated,
                        callbackUrl ?: ""
                    )
                )
                secureSpikeConnection.saveConnectionState(
                    connectionKey,
                    secureSpikeConnection.getConnectionState()
                )
                return secureSpikeConnection
            } catch (e: SpikeExceptions) {
                logger?.error("Error creating connection")
                throw e
            }
        }

        fun requestReadAuthorization(): ActivityResultContract<*, *> {
            try {
                return i2.a_2(
                    "com.google.android.apps.healthdata",
                    0
                )
            } catch (e: Exception) {
                throw SpikeExceptions.SpikeException("Error while requesting permissions")
            }
        }
    }

    /**
     * A missing key returns null. Unreadable or unparsable JSON is logged and also returns null,
     * so the caller treats it as if no connection was stored.
     */
    private fun getConnectionState(key: String): ConnectionState? {
        return try {
            val storageManager = getStorageManager()
            val connectionStateJson =
                storageManager.getSpikePreferences().getString(key, null)
            connectionStateJson?.let { connectionStateAdapter.fromJson(it) }
        } catch (e: Exception) {
            logger?.error("Error getting connection state")
            null
        }
    }

    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeServerException::class
    )
    suspend fun getSpikeAuthToken(
        appId: String,
        signingKey: String,
        customerEndUserId: String
    ): String {
        var resultValue: ApiResult<AuthResponse>
        // A signing key in UUID form is not sent as-is; it signs the user id with HMAC-SHA256 instead.
        if (signingKey.matches("^[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}$".toRegex())) {
            // The UUID text itself, as UTF-8 bytes, is the HMAC key. Its hex digits are not parsed
            // into 16 raw bytes, so the server must derive the key the same way.
            val secretKeySpec = SecretKeySpec(
                signingKey.toByteArray(Charsets.UTF_8),
                "HmacSHA256"
            )
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(secretKeySpec)
            val digest = mac.doFinal(customerEndUserId.toByteArray(Charsets.UTF_8))
            val hexChars = "0123456789abcdef".toCharArray()
            val hexOutput = CharArray(digest.size * 2)
            for (index in digest.indices) {
                // A byte such as 0xAB arrives as -85, and masking with 255 turns it into 171.
                // Without the mask, the sign extension would give a negative index into hexChars.
                val value = digest[index].toInt() and 255
                // The high nibble goes first. For 171, 171 ushr 4 = 10 gives 'a' and 171 and 15 =
                // 11 gives 'b', so the byte is written as "ab". A 32-byte SHA-256 digest becomes
                // 64 lowercase hex characters.
                hexOutput[index * 2] = hexChars[value ushr 4]
                hexOutput[index * 2 + 1] = hexChars[value and 15]
            }
            val signedChallenge = String(hexOutput)
            resultValue = zenleDor.requestSignedAuthToken(
                appId,
                signedChallenge,
                customerEndUserId
            )
        } else {
            resultValue = zenleDor.requestAuthToken(appId, signingKey, customerEndUserId)
        }
        // On success the access token is returned. On failure the ApiFailure's exception is
        // rethrown. A result that is neither type ends in a NullPointerException from the !!
        // operator.
        val authTokenValue: AuthResponse =
            (resultValue as? ApiSuccess<AuthResponse>)?.data
                ?: throw (resultValue as? ApiFailure)?.exception!!
        return authTokenValue.accessToken
    }


    private suspend fun readGrantedPermissions() {
        logger?.debug("Checking what permissions are granted ")
        getHealthConnectManager().fetchGrantedPermissions()
    }

    private fun saveConnectionState(key: String, connectionState: ConnectionState?) {
        val storageManager = getStorageManager()
        val connectionStateJson = connectionStateAdapter.toJson(connectionState)
        storageManager.putSpikePreference(key, connectionStateJson)
        logger?.error("Connection state saved")
    }

    /**
     * Setup counts as complete if either a connection state exists or the client holds a non-blank
     * token. It throws only when both are missing.
     */
    internal fun checkSetup() {
        if (connectionState == null && (zenleDor.getAuthToken() == null || zenleDor.getAuthToken()
                ?.isBlank() == true)
        ) {
            logger?.error("Spike connection is not initialized")
            throw SpikeExceptions.SpikeConnectionIsClosedException
        }
    }

    fun close() {
        logger?.debug("Closing connection")
        // When there is no state, the key becomes "_" and nothing stored under a real key is
        // removed. Memory and client credentials are still cleared.
        val key = (connectionState?.applicationId ?: "") + "_" + (connectionState?.accountId ?: "")
        val storageManager = getStorageManager()
        storageManager.removeSpikePreferencesKey(key)
        connectionState = null
        // A blank token makes checkSetup fail on every later call, unless the state is set again.
        zenleDor.setAuthToken("")
        zenleDor.callbackUrl = ""
        logger?.debug("Connection closed")
    }

    /**
     * Runs on the IO dispatcher and sends the current client token as a Bearer header. The client
     * token must therefore be set before this is called.
     */
    internal suspend fun createSession(customerEndUserId: String): SessionsResponse {
        var sessionResponse: SessionsResponse? = null
        withContext(ioDispatcher) {
            sessionResponse = zenleDor.createSession(
                SessionsBody(
                    "Bearer ${zenleDor.getAuthToken()}",
                    customerEndUserId
                )
            )
        }
        // If zenleDor.createSession returns null, this line throws a NullPointerException.
        return sessionResponse!!
    }

    /**
     * Extracts data of the given type from Health Connect for the connected user.
     * @param dataType is the specific data type for which we currently try to extract data
     * @param from is the beginning of the period that we want to check
     * @param to is the end of the period that we want to check
     * @param <T> the data type needs to be of the same type as the response type and must
     * implement the [SpikeData][com.zenledor.model.SpikeData] abstract class
     * @param <U> the data type to extract
     * @return an object inheriting from the [SpikeData][com.zenledor.model.SpikeData] abstract class.
     */
    suspend fun <T : SpikeData, U : SpikeDataType<T>> extractData(
        dataType: U,
        from: OffsetDateTime = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS),
        to: OffsetDateTime = OffsetDateTime.now()
    ): T {
        try {
            checkSetup()
            readGrantedPermissions()
            logger?.debug("Extracting data for user: ${connectionState?.endUserId}")
            return dataType.getData(
                getHealthConnectManager(),
                zenleDor,
                connectionState?.endUserId ?: "",
                from,
                to,
                logger
            )
        } catch (e: SpikeExceptions) {
            logger?.error("Error extracting data: ${e.message}")
            throw e
        }
    }

    /**
     * Works in a similar way to the [extractData][com.zenledor.SpikeConnection.extractData] method
     * but this function posts the extracted data through the Spike API.
     * @param dataType is the specific data type for which we currently try to extract data
     * @param from is the beginning of the period that we want to check
     * @param to is the end of the period that we want to check
     * @param <T> the data type needs to be of the same type as the response type and must
     * inherit from the [SpikeData][com.zenledor.model.SpikeData] abstract class
     * @param <U> the data type to extract and post
     * @return a [SpikeWebhookJob][com.zenledor.model.SpikeWebhookJob] response for the posted data.
     * @throws SpikeInvalidCallbackUrlException when the connection has no callback URL.
     */
    suspend fun <T : SpikeData, U : SpikeDataType<T>> extractAndPostData(
        dataType: U,
        from: OffsetDateTime = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS),
        to: OffsetDateTime = OffsetDateTime.now()
    ): SpikeWebhookJob {
        // The callback URL is checked before checkSetup. A closed connection therefore reports an
        // invalid callback URL instead of a closed connection.
        if (connectionState?.callbackUrl == null || connectionState?.callbackUrl?.isBlank() == true) {
            throw SpikeExceptions.SpikeInvalidCallbackUrlException
        }
        try {
            // Unlike extractData, this reads the granted permissions before checkSetup has run.
            readGrantedPermissions()
            checkSetup()
            logger?.debug("Extracting data for user: ${connectionState?.endUserId ?: ""}")
            return dataType.postData(
                getHealthConnectManager(),
                zenleDor,
                connectionState?.endUserId ?: "",
                from,
                to,
                logger
            )
        } catch (e: SpikeExceptions) {
            logger?.error("Error extracting and posting data: ${e.message}")
            throw e
        }
    }

    /**
     * Checks whether the given health permissions have been granted by the end user.
     *
     * @param permissions a set of permissions retrieved using [getRequiredHealthPermissionsMetadata]
     * for each of the data types
     * @return a boolean denoting if the permissions given were granted (true) or denied (false)
     */
    @Throws(SpikeExceptions.SpikeException::class)
    suspend fun hasHealthPermissionsGranted(permissions: Set<String>): Boolean {
        logger?.debug("Checking if permissions are granted for permissions: $permissions")
        // The result is computed before the granted-permission cache is refreshed. The refresh
        // does not change the value returned.
        val granted = healthManager.hasPermissionsGranted(permissions)
        logger?.debug("Permissions are granted - $granted")
        //get permissions
        readGrantedPermissions()
        return granted
    }

    /**
     * Retrieves the Spike user id for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     *
     * @return the Spike user id from the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     */
    fun getSpikeUserId(): String? {
        try {
            checkSetup()
            logger?.debug("Getting spike user id")
            return connectionState?.endUserId
        } catch (e: SpikeExceptions) {
            logger?.error("Error getting spike user id")
            throw e
        }
    }

    /**
     * Retrieves the customer application id for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     *
     * @return the customer application id for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     */
    @Throws(SpikeExceptions::class)
    fun getAppId(): String? {
        try {
            checkSetup()
            logger?.debug("Getting app id")
            return connectionState?.applicationId
        } catch (e: SpikeExceptions) {
            logger?.error("Error getting app id")
            throw e
        }
    }

    /**
     * Retrieves the customer user id for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     *
     * @return the customer user id for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     */
    fun getCustomerUserId(): String? {
        try {
            checkSetup()
            logger?.debug("Getting customer user id")
            return connectionState?.accountId
        } catch (e: SpikeExceptions) {
            logger?.error("Error getting customer user id")
            throw e
        }
    }

    /**
     * Retrieves the postback url for the current instance of the [SpikeConnection][com.zenledor.SpikeConnection] object.
     *
     * @return the postback url stored in the connection state
     */
    @Throws(SpikeExceptions::class)
    fun getPostbackUrl(): String? {
        try {
            checkSetup()
            logger?.debug("Getting postback url")
            return connectionState?.callbackUrl
        } catch (e: SpikeExceptions) {
            logger?.error("Error getting postback url: ${e.message}")
            throw e
        }
    }

    /**
     * Returns the availability of Health Connect on the device.
     * @return a [HealthConnectAvailability][com.zenledor.healthconnect.HealthConnectAvailability] enum value that represents the availability of Health Connect.
     */
    fun getHealthConnectAvailability(): HealthConnectAvailability {
        logger?.debug("Checking if health connect is available")
        val healthLogger = healthManager.logger
        try {
            healthLogger?.debug("Checking Health Connect availability")
            // Any exception from the availability check is wrapped as a SpikeException, and the
            // original message goes only to the log.
            return healthManager.getAvailabilityStatus().availability
        } catch (e: Exception) {
            healthLogger?.error("Error while checking Health Connect availability: ${e.message}")
            throw SpikeExceptions.SpikeException("Error while checking Health Connect availability")
        }
    }

    /**
     * Lets the user manage Health Connect for this application.
     */
    @Throws(SpikeExceptions.SpikeException::class)
    fun manageHealthConnect() {
        try {
            checkSetup()
            logger?.debug("Managing health connect")
            healthManager.openHealthConnectSettings()

        } catch (e: SpikeExceptions) {
            logger?.error("Error managing health connect")
            throw e
        }
    }


    @Throws(SpikeExceptions::class)
    suspend fun revokeAllPermissions() {
        try {
            checkSetup()
            logger?.debug("Revoking permissions")
            healthManager.revokeAllPermissions()
        } catch (e: SpikeExceptions) {
            logger?.error("Error revoking permissions")
            throw e
        }
    }

    @Throws(SpikeExceptions.SpikeException::class)
    fun <T : SpikeData, U : SpikeDataType<T>> getRequiredHealthPermissionsMetadata(dataType: U): Set<String> {
        try {
            checkSetup()
            logger?.debug("Getting required health permissions metadata")
            return healthManager.getRequiredPermissions(dataType)
        } catch (e: SpikeExceptions) {
            logger?.error("Error getting required health permissions metadata")
            throw e
        }
    }

    internal fun setConnectionState(connectionState: ConnectionState?) {
        this.connectionState = connectionState
    }
    internal fun getHealthConnectManager(): HealthConnectManager {
        return healthConnectManager
    }
    internal fun getMoshi(): Moshi {
        return moshi
    }

    internal fun getZenleDor(): SpikeApiClient {
        return zenleDor
    }

    internal fun getConnectionState(): ConnectionState? {
        return connectionState
    }

    internal fun getStorageManager(): StorageManager {
        return storageManager
    }

    internal fun getConnectionStateAdapter(): JsonAdapter<ConnectionState> {
        return connectionStateAdapter
    }

    /**
     * Runs on the IO dispatcher using the client's current token. The token must already be set
     * when this is called.
     */
    internal suspend fun validateSession(spikeUserId: String) {
        withContext(ioDispatcher) {
            zenleDor.validateSession("Bearer ${zenleDor.getAuthToken()}", spikeUserId)
        }
    }
}
