/*
 * Builds and wires the whole single sign-on object graph by hand: a host app calls initialise once
 * with a Context and SsoConfig, and then asks for use cases, validators or the coroutine scope.
 * Each use case provider builds a fresh object, which pulls in repositories, Retrofit services,
 * mappers, caches and the logging service through the private providers below. Most providers
 * return a new instance on every call. The lazy delegates and lateinit fields instead hold one
 * shared instance per process, and that shared state (token, account, form and credentials caches,
 * the persistent token store) is what ties the separate repository and use case instances
 * together. Nearly every provider reaches provideConfig or the stored context, so they throw
 * InitialisationError until initialise has run.
 */
package com.pl.library.sso.core.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.data.network.AccountService
import com.pl.library.sso.core.data.network.AuthService
import com.pl.library.sso.core.data.network.adapters.AttributeNameAdapter
import com.pl.library.sso.core.data.network.adapters.FormFieldDtoAdapter
import com.pl.library.sso.core.data.network.adapters.LinkDtoAdapter
import com.pl.library.sso.core.data.network.adapters.ValidationDtoAdapter
import com.pl.library.sso.core.data.network.dtos.AccountBody
import com.pl.library.sso.core.data.network.dtos.AccountResponse
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.data.network.dtos.IdTokenResponse
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse
import com.pl.library.sso.core.data.storage.EncryptedFileStore
import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.RegistrationForm
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.domain.storage.DataTransfer
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import com.pl.library.sso.core.domain.usecases.account.AcceptTermsUseCase
import com.pl.library.sso.core.domain.usecases.account.DeleteAccountAttributeUseCase
import com.pl.library.sso.core.domain.usecases.account.FetchAccountUseCase
import com.pl.library.sso.core.domain.usecases.account.GetAccountAttributeUseCase
import com.pl.library.sso.core.domain.usecases.account.GetAccountUseCase
import com.pl.library.sso.core.domain.usecases.account.GetIdTokenUseCase
import com.pl.library.sso.core.domain.usecases.account.ObserveAccountUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendGuardianEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.ResetPasswordUseCase
import com.pl.library.sso.core.domain.usecases.account.SendResetCredentialsEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.UpdateAccountAttributeUseCase
import com.pl.library.sso.core.domain.usecases.account.UpdateAccountUseCase
import com.pl.library.sso.core.domain.usecases.auth.ApproveUnderageAccountUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCodeUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCredentialsUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithJwtUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithOtpUseCase
import com.pl.library.sso.core.domain.usecases.auth.ConfirmJwtUseCase
import com.pl.library.sso.core.domain.usecases.auth.GetAuthorizationUseCase
import com.pl.library.sso.core.domain.usecases.auth.GetAuthorizationWithRefreshUseCase
import com.pl.library.sso.core.domain.usecases.auth.RegisterUseCase
import com.pl.library.sso.core.domain.usecases.auth.SignOutUseCase
import com.pl.library.sso.core.domain.usecases.form.GetFormUseCase
import com.pl.library.sso.core.domain.usecases.form.GetRegistrationFormUseCase
import com.pl.library.sso.core.domain.usecases.form.UpdateFormUseCase
import com.pl.library.sso.core.domain.usecases.form.ValidateFormUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.CompoundFieldValidator
import com.pl.library.sso.core.validators.FieldValidator
import com.pl.library.sso.core.validators.FieldValidatorProvider
import com.pl.library.sso.core.validators.FormValidator
import com.pl.library.sso.domain.entities.Account
import com.pl.library.sso.domain.entities.AttributeName
import com.pl.library.sso.domain.entities.SsoConfig
import accountdata.DefaultAccountRepository
import authdata.DefaultAuthRepository
import formdata.DefaultFormRepository
import tokendata.DefaultTokenRepository
import retrofit2.Retrofit
import formstorage.InMemoryRegistrationFormCache
import memorycaches.InMemoryAccountCache
import memorycaches.InMemoryCredentialsCache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import tokenstorage.InMemoryTokenCache
import tokenstorage.PersistentTokenStore
import tokenstorage.TokenDataTransfer
import cacheusecases.DefaultClearCacheUseCase
import accountusecases.DefaultAcceptTermsUseCase
import accountusecases.DefaultDeleteAccountAttributeUseCase
import accountusecases.DefaultFetchAccountUseCase
import accountusecases.DefaultGetAccountAttributeUseCase
import accountusecases.DefaultGetAccountUseCase
import accountusecases.DefaultGetIdTokenUseCase
import accountusecases.DefaultObserveAccountUseCase
import accountusecases.DefaultResendGuardianEmailUseCase
import accountusecases.DefaultResendVerifyEmailUseCase
import accountusecases.DefaultResetPasswordUseCase
import accountusecases.DefaultSendResetCredentialsEmailUseCase
import accountusecases.DefaultUpdateAccountAttributeUseCase
import accountusecases.DefaultUpdateAccountUseCase
import authusecases.DefaultApproveUnderageAccountUseCase
import authusecases.DefaultAuthWithCodeUseCase
import authusecases.DefaultAuthWithCredentialsUseCase
import authusecases.DefaultAuthWithJwtUseCase
import authusecases.DefaultAuthWithOtpUseCase
import authusecases.DefaultConfirmJwtUseCase
import authusecases.DefaultGetAuthorizationUseCase
import authusecases.DefaultGetAuthorizationWithRefreshUseCase
import authusecases.DefaultRegisterUseCase
import authusecases.DefaultSignOutUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import formusecases.DefaultGetFormUseCase
import formusecases.DefaultGetRegistrationFormUseCase
import formusecases.DefaultUpdateFormUseCase
import formusecases.DefaultValidateFormUseCase
import authrepositories.AuthRepository
import tokenrepositories.TokenRepository
import dispatchers.DefaultDispatcherProvider
import interceptors.AuthInterceptor
import interceptors.UserAgentInterceptor
import logging.DefaultLoggingService
import okhttp3.logging.HttpLoggingInterceptor
import validation.DefaultFieldValidatorProvider
import validation.DefaultFormValidator
import validation.EmailFieldValidator
import validation.PasswordValidator
import clock.ClockService
import clock.SystemClockService
import mappers.AccountBodyMapper
import mappers.AccountResponseMapper
import mappers.AttributeNameMapper
import mappers.AuthTokenResponseMapper
import mappers.ErrorMapper
import mappers.IdTokenResponseMapper
import mappers.Mapper
import mappers.RegistrationFormMapper
import java.io.File

/**
 * Process-wide service locator; nothing here can be reset, so the cached services keep the base
 * URL and config they were first built with.
 */
object CoreProvider {

    /**
     * Set only by initialise, together with applicationContext, so the two are either both null or
     * both non-null.
     */
    private var config: SsoConfig? = null

    private var applicationContext: Context? = null

    /**
     * Lets a caller check readiness instead of catching InitialisationError from a provider.
     */
    fun isInitialised(): Boolean = applicationContext != null && config != null

    /**
     * Must run before any provider that touches config or context; provideDispatcherProvider,
     * provideEmailValidator and provideSsoScope are the public ones that do not need it.
     */
    fun initialise(context: Context, newConfig: SsoConfig) {
        // A second call is ignored, even with a different config, so already cached services never
        // point at a stale realm.
        if (config != null && applicationContext != null) {
            return
        }

        // Keeps the application context rather than the given one, so an Activity or Service
        // passed in is not retained for the life of this object.
        applicationContext = context.applicationContext
        config = newConfig
    }

    /**
     * Created on first use of ssoScope. The lambda resolves the logging service only when an error
     * arrives, so an uncaught error before initialise would itself throw InitialisationError
     * inside the handler.
     */
    private val errorHandler: CoroutineExceptionHandler by lazy {
            CoroutineExceptionHandler { _, throwable ->
                provideLoggingService().logE("Unhandled SSO error", throwable)
            }
    }

    /**
     * One scope shared by every caller of provideSsoScope. SupervisorJob keeps a failing child
     * from cancelling its siblings or the scope, and the handler logs the failure instead of
     * letting it go unhandled.
     */
    private val ssoScope: CoroutineScope by lazy {
        CoroutineScope(
                SupervisorJob()
                        + provideDispatcherProvider().io()
                        + errorHandler
        )
    }

    /**
     * Private so callers cannot get hold of the stored context; it is only used to place and open
     * the encrypted token file.
     */
    private fun provideApplicationContext(): Context = applicationContext ?: throw InitialisationError()

    /**
     * Throws rather than returning null so a missing initialise call fails where the config is
     * first needed.
     */
    fun provideConfig(): SsoConfig = config ?: throw InitialisationError()

    fun provideSsoScope(): CoroutineScope = ssoScope

    /**
     * Returns a new provider per call, so dispatcher choice is the same everywhere only as far as
     * DefaultDispatcherProvider itself is.
     */
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    private fun provideClockService(): ClockService = SystemClockService()

    /**
     * Changing this name makes previously stored tokens unreachable, because the persistent token
     * store reads and writes only this file.
     */
    private fun provideTokenFileName(): String = "authentication.json"

    /**
     * Resolves to the app's private files directory, for example filesDir/authentication.json.
     */
    private fun provideTokenFile(): File = File(provideApplicationContext().filesDir, provideTokenFileName())

    /**
     * Needs the form repository, so validation can only look at form data reachable through the
     * shared registration form and credentials caches.
     */
    private fun provideFormValidator(): FormValidator = DefaultFormValidator(
        formRepository = provideFormRepository(),
        validatorProvider = provideValidatorProvider(),
    )

    /**
     * The password validator reads form data through its own form repository instance, which still
     * shares the same caches as every other one.
     */
    fun providePasswordValidator(): CompoundFieldValidator = PasswordValidator(
        formRepository = provideFormRepository()
    )

    fun provideEmailValidator(): FieldValidator = EmailFieldValidator()

    /**
     * New on each call; both the form validator and the validate form use case get their own
     * instance built over the shared form caches.
     */
    private fun provideValidatorProvider(): FieldValidatorProvider =
        DefaultFieldValidatorProvider(
            formRepository = provideFormRepository()
        )

    /**
     * Retrofit requires a base URL ending in a slash, which the trailing slash here satisfies;
     * with server S and realm "fans" the result is "S/realms/fans/".
     */
    fun provideBaseUrlWithRealm(): String {
        with(provideConfig()) {
            return "$authServerURL/realms/$realm/"
        }
    }

    /**
     * Builds a new Gson on each call. The form field adapter gets its own attribute name, link and
     * validation adapter instances instead of using the ones registered here, so a change to one
     * adapter must be made in both places.
     */
    private fun provideJsonParser(): Gson = GsonBuilder()
        .registerTypeAdapter(AttributeName::class.java, AttributeNameAdapter())
        .registerTypeAdapter(RegistrationFormResponse.FormFieldDto::class.java,
            FormFieldDtoAdapter(
                attributeNameAdapter = AttributeNameAdapter(),
                linkDtoAdapter = LinkDtoAdapter(),
                validationDtoAdapter = ValidationDtoAdapter(
                    attributeNameAdapter = AttributeNameAdapter(),
                )
            )
        )
        .registerTypeAdapter(RegistrationFormResponse.ValidationDto::class.java,
            ValidationDtoAdapter(
                attributeNameAdapter = AttributeNameAdapter(),
            )
        )
        .registerTypeAdapter(RegistrationFormResponse.LinkableMessageDto.LinkDto::class.java,
            LinkDtoAdapter()
        )
        .create()

    /**
     * HTTP logging is sent through the SDK's LoggingService instead of logcat directly.
     */
    private fun provideLoggingInterceptor(): Interceptor {
        val logger = HttpLoggingInterceptor { provideLoggingService().log(it) }
        // HEADERS level logs request and response lines and headers but no bodies, so credentials
        // and tokens in form or JSON bodies are not written out.
        logger.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // Each redacted header is still logged by name, with its value masked.
        logger.redactHeader("Authorization")
        logger.redactHeader("Proxy-Authorization")
        logger.redactHeader("Cookie")
        logger.redactHeader("Set-Cookie")
        return logger
    }

    /**
     * Uses the persistent token repository, so account requests carry whatever token the encrypted
     * store or its fast cache currently holds.
     */
    private fun provideAuthInterceptor(): Interceptor = AuthInterceptor(
        tokenRepository = provideTokenRepository()
    )

    private fun provideIdTokenResponseMapper(): Mapper<IdTokenResponse, String> = IdTokenResponseMapper()

    /**
     * Gets the clock so token expiry can be worked out relative to the current time when a
     * response is mapped.
     */
    private fun provideAuthTokenResponseMapper(): Mapper<AuthTokenResponse, AuthToken> =
        AuthTokenResponseMapper(
            clockService = provideClockService()
        )

    private fun provideAttributeNameMapper(): Mapper<String, AttributeName> = AttributeNameMapper()

    /**
     * The attribute name mapper turns raw string keys into AttributeName values while mapping
     * account bodies.
     */
    private fun provideAccountBodyMapper(): Mapper<AccountBody, Account> = AccountBodyMapper(
        nameMapper = provideAttributeNameMapper()
    )

    private fun provideAccountResponseMapper(): Mapper<AccountResponse, Account> = AccountResponseMapper()

    /**
     * Gets its own Gson with the custom adapters so error payloads are parsed the same way as
     * normal responses.
     */
    private fun provideErrorMapper(): ErrorMapper = ErrorMapper(
        jsonParser = provideJsonParser(),
        loggingService = provideLoggingService()
    )

    //  AUTH SERVICE / TOKEN REPO / USE CASES

    private lateinit var authService: AuthService

    /**
     * Built once and reused. This client deliberately has no AuthInterceptor: token, registration
     * and form calls go out unauthenticated, and the token repository that AuthInterceptor needs
     * itself depends on this service, so adding it here would create a construction cycle.
     */
    private fun provideAuthService(): AuthService {
        if (::authService.isInitialized.not()) {
            // Logging is added before the user agent interceptor, so logged request headers do not
            // include anything that interceptor adds.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(provideLoggingInterceptor())
                .addInterceptor(UserAgentInterceptor())
                .build()
            val jsonConverterFactory = GsonConverterFactory.create(provideJsonParser())
            // The base URL is fixed at first call; later config changes cannot affect it.
            authService = Retrofit.Builder()
                .baseUrl(provideBaseUrlWithRealm())
                .addConverterFactory(jsonConverterFactory)
                .client(httpClient)
                .build()
                .create(AuthService::class.java)
        }

        return authService
    }

    /**
     * Same as provideTokenRepository but backed only by the shared in-memory token cache, so
     * tokens it stores are gone when the process ends. The code, JWT, OTP and confirm-JWT flows
     * use this variant.
     */
    private fun provideInMemoryTokenRepository(): TokenRepository = DefaultTokenRepository(
        authService = provideAuthService(),
        authTokenStore = provideTokenCache(),
        tokenResponseMapper = provideAuthTokenResponseMapper(),
        errorMapper = provideErrorMapper(),
        clockService = provideClockService(),
        config = provideConfig(),
        loggingService = provideLoggingService(),
    )

    /**
     * Single persistent token store shared by every persistent token repository and by the token
     * data transfer.
     */
    private lateinit var tokenStore: DataStore<AuthToken>

    private fun provideTokenStore(): DataStore<AuthToken> {
        if (::tokenStore.isInitialized.not()) {
            // The fast store is the same shared token cache that the in-memory token repository
            // writes to, so both token repository variants touch one cache instance.
            tokenStore = PersistentTokenStore(
                jsonParser = provideJsonParser(),
                dataStore = provideEncryptedFileStore(),
                fastStore = provideTokenCache(),
                loggingService = provideLoggingService()
            )
        }

        return tokenStore
    }

    /**
     * Returns a new repository on each call, but all of them share the single persistent token
     * store, so they see the same token state. Used by credential sign-in, sign-out,
     * authorization, cache clearing, password reset and the auth interceptor.
     */
    private fun provideTokenRepository(): TokenRepository = DefaultTokenRepository(
        authService = provideAuthService(),
        authTokenStore = provideTokenStore(),
        tokenResponseMapper = provideAuthTokenResponseMapper(),
        errorMapper = provideErrorMapper(),
        clockService = provideClockService(),
        config = provideConfig(),
        loggingService = provideLoggingService(),
    )

    /**
     * Unlike the code, JWT and OTP flows, credential sign-in stores tokens through the persistent
     * repository.
     */
    fun provideAuthWithCredentialsUseCase(): AuthWithCredentialsUseCase =
        DefaultAuthWithCredentialsUseCase(
            formRepository =  provideFormRepository(),
            authRepository = provideAuthRepository(),
            tokenTransferStorage = provideTokenDataTransfer(),
            tokenStore = provideTokenRepository(),
            dispatcherProvider = provideDispatcherProvider(),
            accountRepository = provideAccountRepository(),
        )

    /**
     * Stores tokens only in memory, while the token data transfer is given both the memory cache
     * and the persistent store.
     */
    fun provideAuthWithCodeUseCase(): AuthWithCodeUseCase =
        DefaultAuthWithCodeUseCase(
            formRepository =  provideFormRepository(),
            authRepository = provideAuthRepository(),
            tokenTransferStorage = provideTokenDataTransfer(),
            tokenStore = provideInMemoryTokenRepository(),
            dispatcherProvider = provideDispatcherProvider(),
            accountRepository = provideAccountRepository(),
            loggingService = provideLoggingService(),)

    /**
     * Same wiring as the code flow, without a logging service.
     */
    fun provideAuthWithJwtUseCase(): AuthWithJwtUseCase =
        DefaultAuthWithJwtUseCase(
            formRepository =  provideFormRepository(),
            authRepository = provideAuthRepository(),
            tokenTransferStorage = provideTokenDataTransfer(),
            tokenStore = provideInMemoryTokenRepository(),
            dispatcherProvider = provideDispatcherProvider(),
            accountRepository = provideAccountRepository(),
        )

    fun provideAuthWithOtpUseCase(): AuthWithOtpUseCase =
        DefaultAuthWithOtpUseCase(
            formRepository =  provideFormRepository(),
            authRepository = provideAuthRepository(),
            tokenTransferStorage = provideTokenDataTransfer(),
            tokenStore = provideInMemoryTokenRepository(),
            dispatcherProvider = provideDispatcherProvider(),
            accountRepository = provideAccountRepository(),
        )

    /**
     * Works with the in-memory token repository, the same one the JWT sign-in flow uses.
     */
    fun provideConfirmJwtUseCase(): ConfirmJwtUseCase = DefaultConfirmJwtUseCase(
        authRepository = provideAuthRepository(),
        tokenStore = provideInMemoryTokenRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Gets the persistent token repository along with the account and form repositories, so it can
     * reach the stored token and the shared account and form caches.
     */
    fun provideSignOutUseCase(): SignOutUseCase = DefaultSignOutUseCase(
        authRepository = provideAuthRepository(),
        accountRepository = provideAccountRepository(),
        tokenStore = provideTokenRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Reads tokens through the persistent repository, which is backed by the encrypted file and
     * its fast cache.
     */
    fun provideGetAuthorizationUseCase(): GetAuthorizationUseCase = DefaultGetAuthorizationUseCase(
        tokenStore = provideTokenRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Same wiring as GetAuthorizationUseCase; only the implementation class differs.
     */
    fun provideGetAuthorizationWithRefreshUseCase(): GetAuthorizationWithRefreshUseCase = DefaultGetAuthorizationWithRefreshUseCase(
        tokenStore = provideTokenRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Uses the unauthenticated auth service; a new repository is built on each call, with no
     * cached state of its own here.
     */
    private fun provideAuthRepository(): AuthRepository = DefaultAuthRepository(
        authService = provideAuthService(),
        authTokenResponseMapper = provideAuthTokenResponseMapper(),
        errorMapper = provideErrorMapper(),
        config = provideConfig(),
        dispatcherProvider = provideDispatcherProvider(),
        loggingService = provideLoggingService(),
    )

    /**
     * Registration gets form data through the form repository and makes its calls through the auth
     * repository.
     */
    fun provideRegisterUseCase(): RegisterUseCase = DefaultRegisterUseCase(
        authRepository = provideAuthRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    // FORM SERVICE / REPO / USE CASES

    private lateinit var registrationFromCache: MemoryCache<RegistrationForm>

    /**
     * Returns the shared in-memory form cache typed as a DataStore, so every form repository
     * instance reads and writes the same registration form.
     */
    private fun provideRegistrationFormCache(): DataStore<RegistrationForm> {
        if (::registrationFromCache.isInitialized.not()) {
            registrationFromCache = InMemoryRegistrationFormCache()
        }

        return registrationFromCache
    }

    /**
     * Shared map of attribute names to entered values, created on first request and kept for the
     * process lifetime.
     */
    private lateinit var credentialsCache: MemoryCache<Map<AttributeName, String>>

    private fun provideCredentialsCache(): MemoryCache<Map<AttributeName, String>> {
        if (::credentialsCache.isInitialized.not()) {
            credentialsCache = InMemoryCredentialsCache()
        }

        return credentialsCache
    }

    private fun provideRegistrationFormMapper(): Mapper<RegistrationFormResponse, RegistrationForm> =
        RegistrationFormMapper()

    /**
     * A new repository per call, but its form and credentials caches are shared, so data written
     * through one instance is visible through every other.
     */
    fun provideFormRepository(): FormRepository = DefaultFormRepository(
        formMapper = provideRegistrationFormMapper(),
        formCache = provideRegistrationFormCache(),
        credentialsCache = provideCredentialsCache(),
        authService = provideAuthService(),
        errorMapper = provideErrorMapper(),
        config = provideConfig(),
        dispatcherProvider = provideDispatcherProvider(),
        loggingService = provideLoggingService(),
    )

    /**
     * Given both the repository and the validator, which each build their own form repository over
     * the same caches.
     */
    fun provideGetFormFieldsUseCase(): GetFormUseCase = DefaultGetFormUseCase(
        formRepository = provideFormRepository(),
        formValidator = provideFormValidator(),
        dispatcherProvider = provideDispatcherProvider()
    )

    fun provideGetRegistrationFormUseCase(): GetRegistrationFormUseCase = DefaultGetRegistrationFormUseCase(
        formRepository = provideFormRepository()
    )

    /**
     * Validates through a form validator rather than directly through the repository.
     */
    fun provideUpdateFormUseCase(): UpdateFormUseCase = DefaultUpdateFormUseCase(
        formValidator = provideFormValidator(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Works per field through the validator provider instead of the whole-form validator.
     */
    fun provideValidateFormUseCase(): ValidateFormUseCase = DefaultValidateFormUseCase(
        validatorProvider = provideValidatorProvider(),
        dispatcherProvider = provideDispatcherProvider()
    )

    // TOKEN DATA TRANSFER

    private lateinit var tokenCache: MemoryCache<AuthToken>

    /**
     * One in-memory token holder for the process; both the in-memory token repository and the
     * persistent store's fast layer use this same instance.
     */
    private fun provideTokenCache(): MemoryCache<AuthToken> {
        if (::tokenCache.isInitialized.not()) {
            tokenCache = InMemoryTokenCache()
        }

        return tokenCache
    }

    /**
     * New on each call, but built over the shared token cache and persistent store, so all
     * instances move tokens between the same two places.
     */
    private fun provideTokenDataTransfer(): DataTransfer<AuthToken> = TokenDataTransfer(
        tokenCache = provideTokenCache(),
        tokenStore = provideTokenStore()
    )

    // APPROVE UNDERAGE
    fun provideApproveUnderageAccountUseCase(): ApproveUnderageAccountUseCase = DefaultApproveUnderageAccountUseCase(
        authRepository =
            provideAuthRepository()
        ,
        dispatcherProvider = provideDispatcherProvider()
    )

    // ACCOUNT SERVICE / REPO / USE CASES

    private lateinit var accountCache: MemoryCache<Account>

    /**
     * Shared account cache, held for the process lifetime and handed only to the cached account
     * repository.
     */
    private fun provideAccountCache(): MemoryCache<Account> {
        if (::accountCache.isInitialized.not()) {
            accountCache = InMemoryAccountCache()
        }

        return accountCache
    }

    /**
     * Built once with an authenticated client, unlike authService.
     */
    private lateinit var accountService: AccountService

    /**
     * Calling this triggers provideTokenRepository through the auth interceptor, which needs
     * config and context, so the first account call also sets up the persistent token store if it
     * does not exist yet.
     */
    private fun provideAccountService(): AccountService {
        if (::accountService.isInitialized.not()) {
            // The auth interceptor is added last, so the logging interceptor runs before it;
            // request headers it adds are not logged, while response headers are.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(provideLoggingInterceptor())
                .addInterceptor(UserAgentInterceptor())
                .addInterceptor(provideAuthInterceptor())
                .build()
            val jsonConverterFactory = GsonConverterFactory.create(provideJsonParser())
            accountService = Retrofit.Builder()
                .baseUrl(provideBaseUrlWithRealm())
                .addConverterFactory(jsonConverterFactory)
                .client(httpClient)
                .build()
                .create(AccountService::class.java)
        }

        return accountService
    }

    //  ENCRYPTED STORAGE

    private fun provideEncryptedFileStore(): DataStore<String> = EncryptedFileStore(
        context = provideApplicationContext(),
        file = provideTokenFile(),
        loggingService = provideLoggingService(),
    )

    /**
     * The only repository held as a single shared instance, so every account use case goes through
     * the same object and the same account cache.
     */
    private lateinit var accountRepository: AccountRepository

    private fun provideAccountRepository(): AccountRepository {
        if (::accountRepository.isInitialized.not()) {
            // Gets both token mappers because account responses can carry auth and ID tokens, not
            // just account data.
            accountRepository = DefaultAccountRepository(
                accountService = provideAccountService(),
                errorMapper = provideErrorMapper(),
                accountResponseMapper = provideAccountResponseMapper(),
                accountBodyMapper = provideAccountBodyMapper(),
                accountCache = provideAccountCache(),
                authTokenResponseMapper = provideAuthTokenResponseMapper(),
                idTokenResponseMapper = provideIdTokenResponseMapper(),
                dispatcherProvider = provideDispatcherProvider(),
                loggingService = provideLoggingService(),
            )
        }

        return accountRepository
    }

    // LOGGING SERVICE

    fun provideLoggingService(): LoggingService = DefaultLoggingService(
        config = provideConfig(),
    )

    /**
     * Terms acceptance gets account data and form data from separate repositories.
     */
    fun provideAcceptTermsUseCase(): AcceptTermsUseCase = DefaultAcceptTermsUseCase(
        accountRepository = provideAccountRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Clears through the persistent token repository, which shares its fast cache with the
     * in-memory flows, plus the shared account repository.
     */
    fun provideClearCacheUseCase(): ClearCacheUseCase = DefaultClearCacheUseCase(
        accountRepository = provideAccountRepository(),
        tokenRepository = provideTokenRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Needs the form repository alongside the account repository; the logging service is created
     * fresh for it.
     */
    fun provideDeleteAccountAttributeUseCase(): DeleteAccountAttributeUseCase = DefaultDeleteAccountAttributeUseCase(
        accountRepository = provideAccountRepository(),
        formRepository = provideFormRepository(),
        loggingService = provideLoggingService(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Fetch and get account use cases share the same repository and so the same account cache.
     */
    fun provideFetchAccountUseCase(): FetchAccountUseCase = DefaultFetchAccountUseCase(
        accountRepository = provideAccountRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Same dependencies as the delete and update attribute use cases.
     */
    fun provideGetAccountAttributeUseCase(): GetAccountAttributeUseCase = DefaultGetAccountAttributeUseCase(
        accountRepository = provideAccountRepository(),
        formRepository = provideFormRepository(),
        loggingService = provideLoggingService(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Reads through the single shared account repository.
     */
    fun provideGetAccountUseCase(): GetAccountUseCase = DefaultGetAccountUseCase(
        accountRepository = provideAccountRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * ID token access goes through the account repository, not through either token repository.
     */
    fun provideGetIdTokenUseCase(): GetIdTokenUseCase = DefaultGetIdTokenUseCase(
        accountRepository = provideAccountRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Observers see changes made by any other account use case, since all of them share the one
     * account repository instance.
     */
    fun provideObserveAccountUseCase(): ObserveAccountUseCase = DefaultObserveAccountUseCase(
        accountRepository = provideAccountRepository(),
        dispatcherProvider = provideDispatcherProvider(),
        loggingService = provideLoggingService(),
    )

    /**
     * Resend guardian email uses the form repository together with the unauthenticated auth
     * repository.
     */
    fun provideResendGuardianEmailUseCase(): ResendGuardianEmailUseCase = DefaultResendGuardianEmailUseCase(
        formRepository = provideFormRepository(),
        authRepository = provideAuthRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Sending the reset credentials email needs no stored token; it goes through the
     * unauthenticated auth repository.
     */
    fun provideResendResetCredentialsEmailUseCase(): SendResetCredentialsEmailUseCase = DefaultSendResetCredentialsEmailUseCase(
        authRepository = provideAuthRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Same wiring as the reset credentials email use case.
     */
    fun provideResendVerifyEmailUseCase(): ResendVerifyEmailUseCase = DefaultResendVerifyEmailUseCase(
        authRepository = provideAuthRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Gets the persistent token repository along with the shared account repository.
     */
    fun provideResetPasswordUseCase(): ResetPasswordUseCase = DefaultResetPasswordUseCase(
        accountRepository = provideAccountRepository(),
        tokenRepository = provideTokenRepository(),
        dispatcherProvider = provideDispatcherProvider(),
    )

    /**
     * Same dependencies as the delete and get attribute use cases.
     */
    fun provideUpdateAccountAttributeUseCase(): UpdateAccountAttributeUseCase = DefaultUpdateAccountAttributeUseCase(
        accountRepository = provideAccountRepository(),
        formRepository = provideFormRepository(),
        loggingService = provideLoggingService(),
        dispatcherProvider = provideDispatcherProvider()
    )

    /**
     * Pairs the shared account repository with a fresh form repository built over the shared form
     * caches.
     */
    fun provideUpdateAccountUseCase(): UpdateAccountUseCase = DefaultUpdateAccountUseCase(
        accountRepository = provideAccountRepository(),
        formRepository = provideFormRepository(),
        dispatcherProvider = provideDispatcherProvider()
    )
}
