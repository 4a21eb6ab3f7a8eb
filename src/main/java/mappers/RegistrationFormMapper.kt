/*
 * Converts the registration form response into the domain RegistrationForm without failing on
 * missing data. field, validation and message each return a domain value or null, and map drops
 * the nulls and fills gaps with empty values or the default date pattern. Attribute names all go
 * through one AttributeNameAdapter. Date patterns become SimpleDateFormat instances during
 * mapping, so an invalid pattern throws from map.
 */
package mappers

import android.annotation.SuppressLint
import com.pl.library.sso.core.data.network.adapters.AttributeNameAdapter
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.FormFieldDto
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.LinkableMessageDto
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse.ValidationDto
import com.pl.library.sso.core.domain.entities.Condition
import com.pl.library.sso.core.domain.entities.CustomMessages
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.Integrations
import com.pl.library.sso.core.domain.entities.Link
import com.pl.library.sso.core.domain.entities.LinkableMessage
import com.pl.library.sso.core.domain.entities.RegistrationForm
import com.pl.library.sso.core.domain.entities.Validation
import java.text.SimpleDateFormat

/**
 * The server's registration form to the form the screens show. A field without an attribute name,
 * and a rule without its value, are dropped; missing texts become empty.
 */
@SuppressLint("SimpleDateFormat")
class RegistrationFormMapper : Mapper<RegistrationFormResponse, RegistrationForm> {

    private val names = AttributeNameAdapter()

    /**
     * Only Regex rules survive as password policies: the safe cast turns NotEqual and Age rules in
     * this list into null, and mapNotNull drops them.
     */
    override fun map(input: RegistrationFormResponse): RegistrationForm = RegistrationForm(
        extraFields = input.extraFields.orEmpty().mapNotNull { field(it) },
        passwordPolicies = input.passwordPolicies.orEmpty().mapNotNull { validation(it) as? Validation.Regex },
        condition = input.condition?.let { dto ->
            val parent = dto.parentAttribute ?: return@let null
            // The condition is kept only when it has both a parent attribute and a usable rule.
            // Otherwise the whole condition is null, even if child attributes were sent.
            val rule = dto.validation?.let { validation(it) } ?: return@let null
            // Missing child attributes give an empty list instead of dropping the condition.
            Condition(names.fromName(parent), dto.childAttributes.orEmpty().map { names.fromName(it) }, rule)
        },
        customMessages = CustomMessages(
            contactInformation = message(input.customMessages?.contactInformation),
            registrationTerms = message(input.customMessages?.registrationTerms),
            updatedTerms = message(input.customMessages?.updatedTerms),
        ),
        integrations = Integrations(
            serverDateFormat = SimpleDateFormat(input.integrations?.dateFormat ?: DEFAULT_DATE_FORMAT),
            attributesAlias = input.integrations?.attributesAlias.orEmpty(),
            valuesAlias = input.integrations?.valuesAlias.orEmpty(),
        ),
    )

    private fun field(dto: FormFieldDto): FormField? {
        // Returning null here is how map drops a field without an attribute name.
        val name = dto.attributeName ?: return null
        val mandatory = dto.isMandatory ?: false
        // Every kind starts with the same three empty strings and the flags true then false. A
        // checkbox instead starts its first value as "false" and takes its label as a linkable
        // message. Date fields take no validation rules, and dropdown options default to empty.
        return when (dto) {
            is FormFieldDto.TextInputDto -> FormField.Text(
                name, mandatory, "", "", "", true, false,
                dto.label.orEmpty(), dto.hint.orEmpty(), dto.tooltip.orEmpty(),
                dto.validation.orEmpty().mapNotNull { validation(it) },
            )
            is FormFieldDto.DateInputDto -> FormField.Date(
                name, mandatory, "", "", "", true, false,
                SimpleDateFormat(dto.displayFormat ?: DEFAULT_DATE_FORMAT),
                dto.label.orEmpty(), dto.hint.orEmpty(), dto.tooltip.orEmpty(),
            )
            is FormFieldDto.DropdownDto -> FormField.DropDown(
                name, mandatory, "", "", "", true, false,
                dto.label.orEmpty(), dto.hint.orEmpty(), dto.tooltip.orEmpty(), dto.options.orEmpty(),
            )
            is FormFieldDto.CheckboxDto -> FormField.Checkbox(
                name, mandatory, false.toString(), "", "", true, false, message(dto.label),
            )
        }
    }

    /**
     * A rule missing its value (regex, target attribute or age) becomes null. A regex string that
     * is not a valid pattern makes Regex throw, and that exception escapes map.
     */
    private fun validation(dto: ValidationDto): Validation? = when (dto) {
        is ValidationDto.RegexDto -> dto.regex?.let { Validation.Regex(dto.label.orEmpty(), Regex(it)) }
        is ValidationDto.NotEqualDto -> dto.targetAttribute?.let { Validation.NotEqual(dto.label.orEmpty(), it) }
        is ValidationDto.AgeDto -> dto.age?.let { Validation.Age(dto.label.orEmpty(), it) }
    }

    /**
     * A null message gives empty text and no links. A link without a url is dropped, and missing
     * display text defaults to empty.
     */
    private fun message(dto: LinkableMessageDto?): LinkableMessage = LinkableMessage(
        displayText = dto?.displayText.orEmpty(),
        links = dto?.links.orEmpty().mapNotNull { link ->
            val url = link.url ?: return@mapNotNull null
            when (link) {
                is LinkableMessageDto.LinkDto.Url -> Link.Url(url, link.displayText.orEmpty())
                is LinkableMessageDto.LinkDto.Email -> Link.Email(url, link.displayText.orEmpty())
            }
        },
    )

    private companion object {
        // Used for the server date format and for a date field's display format whenever either is
        // missing.
        const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"
    }
}
