package validation

import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.validators.FieldValidatorProvider
import com.pl.library.sso.core.validators.FormValidator

/**
 * Checks a form in place. The form's condition first shows the child fields when the parent's
 * value fails the condition's rule (and hides them otherwise); then each visible field gets the
 * label of its first failed rule as its error, or none. A visible mandatory field must be filled
 * (a checkbox ticked). True when every visible field passes.
 */
class DefaultFormValidator(
    private val formRepository: FormRepository,
    private val validatorProvider: FieldValidatorProvider,
) : FormValidator {

    override suspend fun invoke(form: List<FormField>): Boolean {
        applyCondition(form)
        var valid = true
        form.filter { it.isVisible }.forEach { field ->
            val rules = (field as? FormField.Text)?.validation.orEmpty()
            val failed = rules.firstOrNull { field.value.isNotEmpty() && !validatorProvider(it).invoke(field.value) }
            field.error = failed?.label.orEmpty()
            val filled = if (field is FormField.Checkbox) field.isTrue() else field.value.isNotBlank()
            if (failed != null || (field.isMandatory && !filled)) valid = false
        }
        return valid
    }

    private fun applyCondition(form: List<FormField>) {
        val condition = runCatching { formRepository.getRegistrationForm().condition }.getOrNull() ?: return
        val parent = form.firstOrNull { it.attributeName == condition.parentAttribute } ?: return
        val showChildren = parent.value.isNotBlank() && !validatorProvider(condition.validation).invoke(parent.value)
        form.filter { it.attributeName in condition.childAttributes }.forEach { it.isVisible = showChildren }
    }
}
