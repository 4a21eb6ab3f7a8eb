package formusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.usecases.form.ValidateFormUseCase
import com.pl.library.sso.core.validators.FieldValidatorProvider
import kotlinx.coroutines.withContext

/** Whether the visible fields pass, without marking them: mandatory ones filled (checkboxes ticked), and every rule of a filled text field met. */
class DefaultValidateFormUseCase(
    private val validatorProvider: FieldValidatorProvider,
    private val dispatcherProvider: DispatcherProvider,
) : ValidateFormUseCase {
    override suspend fun invoke(registrationFields: List<FormField>): Boolean = withContext(dispatcherProvider.io()) {
        registrationFields.filter { it.isVisible }.all { field ->
            val filled = if (field is FormField.Checkbox) field.isTrue() else field.value.isNotBlank()
            val rules = (field as? FormField.Text)?.validation.orEmpty()
            (filled || !field.isMandatory) && (field.value.isEmpty() || rules.all { validatorProvider(it).invoke(field.value) })
        }
    }
}
