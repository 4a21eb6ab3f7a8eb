package validation

import android.util.Patterns
import com.pl.library.sso.core.validators.FieldValidator

/** Accepts a value that is a well-formed email address. */
class EmailFieldValidator : FieldValidator {
    override fun invoke(input: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(input).matches()
}
