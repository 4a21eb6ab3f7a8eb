package validation

import com.pl.library.sso.core.domain.entities.Validation
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.validators.FieldValidator
import com.pl.library.sso.core.validators.FieldValidatorProvider
import java.util.Calendar

/**
 * The check for each kind of rule: a pattern; a value that must differ from the value typed for
 * another attribute; a birth date (epoch milliseconds) at least the given number of years ago.
 */
class DefaultFieldValidatorProvider(private val formRepository: FormRepository) : FieldValidatorProvider {

    override fun invoke(validation: Validation): FieldValidator = when (validation) {
        is Validation.Regex -> FieldValidator { validation.regex.test(it, validation.type) }
        is Validation.NotEqual -> FieldValidator { it != formRepository.getCredential(validation.targetAttr) }
        is Validation.Age -> FieldValidator { isOldEnough(it, validation.age) }
    }

    private fun isOldEnough(birthDate: String, age: Int): Boolean {
        val born = birthDate.toLongOrNull() ?: return false
        val latest = Calendar.getInstance().apply { add(Calendar.YEAR, -age) }
        return born <= latest.timeInMillis
    }
}
