/*
 * Holds two things for the sign-in flow: the registration form of the configured client id, saved
 * into the form cache by a successful fetch, and a map of typed attribute values in a memory
 * cache. Reads are plain calls, while writes and the fetch are suspend calls, the fetch running on
 * the IO dispatcher. getRegistrationForm only returns once fetchRegistrationForm has succeeded.
 */
package formdata

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.data.network.AuthService
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse
import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.RegistrationForm
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.save
import com.pl.library.sso.core.domain.ext.toFailure
import com.pl.library.sso.core.domain.ext.toResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.AttributeName
import com.pl.library.sso.domain.entities.SsoConfig
import kotlinx.coroutines.withContext
import mappers.ErrorMapper
import mappers.Mapper

/**
 * The registration form of the configured client, fetched once into the shared form cache, and the
 * values typed during a sign-in or registration (an attribute not typed yet reads as empty).
 */
internal class DefaultFormRepository(
    private val formMapper: Mapper<RegistrationFormResponse, RegistrationForm>,
    private val formCache: DataStore<RegistrationForm>,
    private val credentialsCache: MemoryCache<Map<AttributeName, String>>,
    private val authService: AuthService,
    private val errorMapper: ErrorMapper,
    private val config: SsoConfig,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : FormRepository {

    /**
     * An attribute not stored, or no map stored at all, reads as an empty string.
     */
    override fun getCredential(name: AttributeName): String = getCredentials()[name].orEmpty()

    override fun getCredentials(): Map<AttributeName, String> = credentialsCache.get().orEmpty()

    /**
     * Stores a new map with the entry added or replaced, e.g. {EMAIL=a} plus PASSWORD to b stores
     * both; the result is the cache's store result.
     */
    override suspend fun updateCredential(name: AttributeName, value: String): Boolean =
        credentialsCache.store(getCredentials() + (name to value))

    override suspend fun clearCredentials(): Boolean = credentialsCache.clear()

    /** Throws when the form has not been fetched yet. */
    override fun getRegistrationForm(): RegistrationForm =
        formCache.get() ?: throw IllegalStateException(ErrorMessages.INITIALISATION_ERROR_FORM)

    /**
     * A failed response comes back as the mapped failure with the cache left as it was; only a
     * success is saved into formCache.
     */
    override suspend fun fetchRegistrationForm(): SsoResult<RegistrationForm> = withContext(dispatcherProvider.io()) {
        try {
            authService.getRegistrationForm(config.clientId)
                .toResult(formMapper, errorMapper, ErrorMessages.REGISTRATION_FORM_ERROR_API_MAP)
                .mapSuccess { it.save(formCache) }
        } catch (e: Exception) {
            // Any exception thrown by the call or the mapping is logged and returned as a generic
            // failure instead of being thrown to the caller.
            loggingService.logE(ErrorMessages.REGISTRATION_FORM_ERROR_FETCH, e)
            SsoError.Generic(ErrorMessages.REGISTRATION_FORM_ERROR_FETCH).toFailure()
        }
    }
}
