package validation

import com.pl.library.sso.core.domain.entities.Validation
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.validators.CompoundFieldValidator

/**
 * Checks a password against the password policies of the registration form: each policy's outcome
 * is kept under its label, and the password passes when every policy does. Without a fetched form
 * there are no policies.
 */
class PasswordValidator(private val formRepository: FormRepository) : CompoundFieldValidator {

    private var results: Map<String, Boolean> = emptyMap()

    override fun getValidations(): List<Validation> =
        runCatching { formRepository.getRegistrationForm().passwordPolicies }.getOrDefault(emptyList())

    override fun getResults(): Map<String, Boolean> = results

    override fun invoke(input: String): Boolean {
        results = getValidations().filterIsInstance<Validation.Regex>()
            .associate { it.label to it.regex.test(input, it.type) }
        return results.values.all { it }
    }
}

/** FIND looks for the pattern anywhere in the value, MATCH wants the whole value to match. */
internal fun Regex.test(input: String, type: MatchType): Boolean = when (type) {
    MatchType.FIND -> containsMatchIn(input)
    MatchType.MATCH -> matches(input)
}
