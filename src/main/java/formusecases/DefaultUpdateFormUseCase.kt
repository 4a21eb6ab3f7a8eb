package formusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.usecases.form.UpdateFormUseCase
import com.pl.library.sso.core.validators.FormValidator
import com.pl.library.sso.domain.entities.AttributeName
import kotlinx.coroutines.withContext

/** After a field changes: checks that field again and applies the condition; the other fields keep the errors they showed. */
class DefaultUpdateFormUseCase(
    private val formValidator: FormValidator,
    private val dispatcherProvider: DispatcherProvider,
) : UpdateFormUseCase {
    override suspend fun invoke(attributeName: AttributeName, form: List<FormField>) = withContext(dispatcherProvider.io()) {
        val errors = form.associateWith { it.error }
        formValidator(form)
        form.filter { it.attributeName != attributeName }.forEach { it.error = errors[it].orEmpty() }
    }
}
