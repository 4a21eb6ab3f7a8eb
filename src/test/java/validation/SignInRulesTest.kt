/*
 * Tests the sign-in form checks against a fixed registration form and an in-memory form repository
 * backed by a mutable map. The password validator, the field validators and the form validator all
 * read the form and the typed values through that repository. ErrorMapper is fed Retrofit error
 * responses built in place, to check how status codes and JSON bodies map to SSO errors.
 */
package validation

import com.google.gson.Gson
import com.pl.library.sso.core.domain.entities.Condition
import com.pl.library.sso.core.domain.entities.CustomMessages
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.FormFieldError
import com.pl.library.sso.core.domain.entities.Integrations
import com.pl.library.sso.core.domain.entities.LinkableMessage
import com.pl.library.sso.core.domain.entities.RegistrationForm
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.entities.Validation
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.runBlocking
import mappers.ErrorMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

/** The sign-in forms' own checks and how the server's refusals are read. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    private val guardian = AttributeName.Custom("guardianEmail")
    private val birthDate = AttributeName.Custom("birthDate")

    /**
     * Two password policies and an age condition: a birthDate giving an age under 16 brings in
     * guardian, the field the condition lists.
     */
    private val form = RegistrationForm(
        extraFields = emptyList(),
        passwordPolicies = listOf(
            Validation.Regex("8 characters", Regex(".{8,}")),
            Validation.Regex("a digit", Regex("[0-9]")),
        ),
        condition = Condition(birthDate, listOf(guardian), Validation.Age("16 or over", 16)),
        customMessages = CustomMessages(LinkableMessage(), LinkableMessage(), LinkableMessage()),
        integrations = Integrations(SimpleDateFormat("yyyy-MM-dd"), emptyMap(), emptyMap()),
    )

    /**
     * Backs the fake repository; getCredentials returns this map itself, so later writes show
     * through it.
     */
    private val typed = mutableMapOf<AttributeName, String>()
    private val formRepository = object : FormRepository {
        override fun getCredential(name: AttributeName) = typed[name].orEmpty()
        override suspend fun updateCredential(name: AttributeName, value: String): Boolean { typed[name] = value; return true }
        override suspend fun clearCredentials(): Boolean { typed.clear(); return true }
        override fun getCredentials(): Map<AttributeName, String> = typed
        override fun getRegistrationForm() = form
        override suspend fun fetchRegistrationForm(): SsoResult<RegistrationForm> = SsoResult.Success(form)
    }

    /**
     * Birth dates are held as epoch milliseconds in text, counted back whole years from today.
     */
    private fun yearsAgo(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }.timeInMillis.toString()

    @Test
    fun `a password is checked against each policy of the form, by label`() {
        val validator = PasswordValidator(formRepository)
        // short1 fails the 8-character rule but has a digit, as the per-label results below
        // record.
        assertFalse(validator("short1"))
        assertEquals(mapOf("8 characters" to false, "a digit" to true), validator.results)
        assertTrue(validator("long enough 1"))
    }

    @Test
    fun `an underage birth date asks for a guardian, and mandatory fields must be filled`() {
        val provider = DefaultFieldValidatorProvider(formRepository)
        val fields = listOf<FormField>(
            FormField.Date(birthDate, true, yearsAgo(12), "", "", true, false, SimpleDateFormat("dd/MM/yyyy"), "Born", "", ""),
            FormField.Text(guardian, true, "", "", "", false, false, "Guardian", "", "", emptyList()),
            FormField.Checkbox(AttributeName.Custom("terms"), true, "false", "", "", true, false, LinkableMessage("I agree")),
        )

        // With a birth date 12 years back the form fails, and validating makes the guardian field
        // visible.
        assertFalse(runBlocking { DefaultFormValidator(formRepository, provider)(fields) })
        assertTrue(fields[1].isVisible)

        // Once the birth date is 20 years back and the terms box is ticked, the form passes and
        // the guardian field is hidden again, even though it is still empty.
        fields[0].value = yearsAgo(20)
        fields[2].value = "true"
        assertTrue(runBlocking { DefaultFormValidator(formRepository, provider)(fields) })
        assertFalse(fields[1].isVisible)
    }

    @Test
    fun `a new password must differ from the e-mail address typed`() {
        typed[AttributeName.Email] = "fan@example.com"
        // The NotEqual rule compares the candidate with the Email value held in the fake
        // repository.
        val notEmail = DefaultFieldValidatorProvider(formRepository)(Validation.NotEqual("not your e-mail", AttributeName.Email))
        assertFalse(notEmail("fan@example.com"))
        assertTrue(notEmail("something else"))
    }

    /**
     * Wraps a status and body in a Retrofit error response and returns the error ErrorMapper
     * derives from it; the cast throws if the mapping is not a Failure.
     */
    private fun refusal(code: Int, body: String): SsoError {
        val response = Response.error<Unit>(code, body.toResponseBody("application/json".toMediaType()))
        val log = object : LoggingService {
            override fun log(message: String) = Unit
            override fun logE(message: String, error: Throwable?) = Unit
        }
        return (ErrorMapper(Gson(), log).map<Unit>(response) as SsoResult.Failure).error
    }

    @Test
    fun `the server's refusals become the errors the screens tell apart`() {
        // Status and body together choose the error. A 401 with invalid_grant means bad
        // credentials, while a 401 with an empty body is Unauthorized. In 400 bodies, which are
        // arrays, the errorType selects the unverified or the form error. A non-JSON 500 falls to
        // Generic.
        assertEquals(SsoError.InvalidCredentials, refusal(401, """{"error":"invalid_grant","error_description":"Invalid user credentials"}"""))
        assertEquals(SsoError.Unverified, refusal(400, """[{"errorType":"verifyEmailMessage"}]"""))
        assertEquals(
            SsoError.InvalidForm(listOf(FormFieldError(AttributeName.Email, "Already used"))),
            refusal(400, """[{"errorType":"invalidForm","errorMsg":"Already used","attributeName":"email"}]"""),
        )
        assertEquals(SsoError.Unauthorized, refusal(401, ""))
        assertTrue(refusal(500, "<html>down</html>") is SsoError.Generic)
    }
}
