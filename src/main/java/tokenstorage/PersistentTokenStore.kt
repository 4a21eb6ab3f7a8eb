package tokenstorage

import com.google.gson.Gson
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService

/**
 * The token kept as JSON in the encrypted store, read through the in-memory cache. A token that the
 * encrypted store cannot keep is still held for this process (the failure is logged).
 */
class PersistentTokenStore(
    private val jsonParser: Gson,
    private val dataStore: DataStore<String>,
    private val fastStore: DataStore<AuthToken>,
    private val loggingService: LoggingService,
) : DataStore<AuthToken> {

    override fun store(data: AuthToken): Boolean {
        if (!dataStore.store(jsonParser.toJson(data))) loggingService.log(ErrorMessages.TOKEN_ERROR_SAVE)
        return fastStore.store(data)
    }

    override fun get(): AuthToken? = fastStore.get() ?: try {
        dataStore.get()?.let { jsonParser.fromJson(it, AuthToken::class.java) }?.also { fastStore.store(it) }
    } catch (e: Exception) {
        loggingService.logE(ErrorMessages.TOKEN_ERROR_CACHE_GET, e)
        null
    }

    override fun clear(): Boolean {
        val cleared = dataStore.clear()
        if (!cleared) loggingService.log(ErrorMessages.TOKEN_ERROR_DELETE)
        return fastStore.clear() && cleared
    }
}
