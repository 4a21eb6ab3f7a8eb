/*
 * Turns a failed Retrofit response into SsoResult.Failure. map reads the error body as text,
 * toError parses it, errorsOf brings its JSON shapes to an ErrorDto list, and typed picks the
 * SsoError from the errorType. Field errors take precedence over typed errors, and a typed error
 * takes precedence over the status code.
 */
package mappers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pl.library.sso.core.data.network.adapters.AttributeNameAdapter
import com.pl.library.sso.core.data.network.dtos.ErrorBody
import com.pl.library.sso.core.data.network.dtos.ErrorDto
import com.pl.library.sso.core.domain.entities.FormFieldError
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import retrofit2.Response

/**
 * A failed response of the sign-in server to the SsoError it names. The body is a list of errors
 * (or one error) with an errorType, or the OpenID form `{"error": ...}`; errors that name an
 * attribute become one InvalidForm. A 401 without a known error type is Unauthorized.
 */
class ErrorMapper(
    private val jsonParser: Gson,
    private val loggingService: LoggingService,
) {
    private val attributeNames = AttributeNameAdapter()

    fun <T> map(response: Response<*>): SsoResult<T> = SsoResult.Failure(
        try {
            // A missing error body becomes an empty string, which toError treats as having no
            // errors.
            toError(response.code(), response.errorBody()?.string().orEmpty())
        } catch (e: Exception) {
            // Catches failures from reading the body, JSON parsing or Gson conversion, such as a
            // malformed body, so map itself returns a Failure instead of throwing.
            loggingService.logE(ErrorMessages.GENERIC_ERROR_API_ERROR_MAP, e)
            SsoError.Generic(ErrorMessages.GENERIC_ERROR_API_ERROR_MAP)
        }
    )

    private fun toError(code: Int, body: String): SsoError {
        val errors = if (body.isBlank()) emptyList() else errorsOf(JsonParser.parseString(body))
        val fieldErrors = errors.filter { it.attributeName != null }
        // Every error with an attribute name goes into one InvalidForm; in that case, errors
        // without an attribute in the same body are ignored.
        if (fieldErrors.isNotEmpty()) {
            return SsoError.InvalidForm(fieldErrors.map { FormFieldError(attributeNames.fromName(it.attributeName!!), it.errorMsg.orEmpty()) })
        }
        val error = errors.firstOrNull()
        // Only the first error is typed. For example, a 401 whose first error has an unknown
        // errorType gets null from typed and so becomes Unauthorized; with a 400 it becomes
        // Generic with that error's message, or with an empty message.
        return error?.let { typed(it) }
            ?: if (code == 401) SsoError.Unauthorized else SsoError.Generic(error?.errorMsg.orEmpty())
    }

    private fun errorsOf(json: JsonElement): List<ErrorDto> = when {
        json.isJsonArray -> jsonParser.fromJson(json, ErrorBody::class.java)
        json.isJsonObject && json.asJsonObject.has("errorType") -> listOf(jsonParser.fromJson(json, ErrorDto::class.java))
        // A missing "error_description" gives null. A JSON null "error" makes asString throw, and
        // map turns that into a Generic error.
        json.isJsonObject && json.asJsonObject.has("error") -> json.asJsonObject.let {
            listOf(ErrorDto(it.get("error").asString, it.get("error_description")?.asString, null))
        }
        else -> emptyList()
    }

    /**
     * Returns null for any errorType not listed here, which lets toError fall back on the status
     * code.
     */
    private fun typed(error: ErrorDto): SsoError? = when (error.errorType) {
        SsoError.ERROR_TYPE_GENERIC -> SsoError.Generic(error.errorMsg.orEmpty())
        SsoError.ERROR_TYPE_ACCOUNT_EXISTS -> SsoError.AccountExists
        SsoError.ERROR_TYPE_NO_ACCOUNT -> SsoError.NoAccount
        SsoError.ERROR_TYPE_INCOMPLETE_ACCOUNT -> SsoError.IncompleteAccount
        SsoError.ERROR_TYPE_UNAUTHORIZED -> SsoError.Unauthorized
        SsoError.ERROR_TYPE_INVALID_PASSWORD -> SsoError.InvalidPassword(error.errorMsg.orEmpty())
        SsoError.ERROR_TYPE_TERMS -> SsoError.TermsNotAccepted
        SsoError.ERROR_TYPE_VERIFY_EMAIL -> SsoError.Unverified
        SsoError.ERROR_TYPE_VERIFY_GUARDIAN -> SsoError.VerifyGuardian
        SsoError.ERROR_TYPE_VERIFY_LINK_EXPIRED -> SsoError.VerifyLinkExpired
        SsoError.ERROR_TYPE_SESSION_EXPIRED -> SsoError.SessionExpired
        SsoError.ERROR_TYPE_RESET_CREDENTIALS_LINK_EXPIRED -> SsoError.ResetCredentialsLinkExpired
        SsoError.ERROR_TYPE_MISSING_OTP -> SsoError.MissingOtp
        SsoError.ERROR_TYPE_INVALID_OTP -> SsoError.InvalidOtp
        SsoError.ERROR_KEY_CLOAK_13_TYPE_INVALID_CREDENTIALS -> SsoError.InvalidCredentials
        else -> null
    }
}
