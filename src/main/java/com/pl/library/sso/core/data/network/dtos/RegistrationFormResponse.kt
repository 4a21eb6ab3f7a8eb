/*
 * Describes a registration form as plain immutable data: extra form fields, password rules, one
 * conditional rule, linkable legal or contact messages, and attribute and value alias maps. Nested
 * sealed hierarchies model each field kind and each validation kind as a closed set of variants.
 * Nearly every property is nullable, so readers of this data must handle absent parts themselves.
 */
package com.pl.library.sso.core.data.network.dtos

import com.pl.library.sso.domain.entities.AttributeName

data class RegistrationFormResponse(
    val extraFields: List<FormFieldDto>?,
    val passwordPolicies: List<ValidationDto>?,
    val condition: ConditionDto?,
    val customMessages: CustomMessagesDto?,
    val integrations: IntegrationsDto?
) {

    /**
     * Links one parent attribute name to a list of child attribute names through a single
     * validation; every part may be null.
     */
    data class ConditionDto(
        val parentAttribute: String?,
        val childAttributes: List<String>?,
        val validation: ValidationDto?
    )

    data class CustomMessagesDto(
        val contactInformation: LinkableMessageDto?,
        val registrationTerms: LinkableMessageDto?,
        val updatedTerms: LinkableMessageDto?
    )

    /**
     * Alias maps are keyed by plain strings; attributesAlias resolves them to AttributeName
     * values, while valuesAlias maps string to string.
     */
    data class IntegrationsDto(
        val dateFormat: String?,
        val attributesAlias: Map<String, AttributeName>?,
        val valuesAlias: Map<String, String>?
    )

    /**
     * Sealed with four subclasses, so a when expression over a FormFieldDto can be exhaustive
     * without an else branch.
     */
    sealed class FormFieldDto {
        abstract val isMandatory: Boolean?
        abstract val attributeName: AttributeName?

        data class TextInputDto(
            override val attributeName: AttributeName?,
            override val isMandatory: Boolean?,
            val label: String?,
            val hint: String?,
            val tooltip: String?,
            val validation: List<ValidationDto>?
        ) : FormFieldDto()

        data class DateInputDto(
            override val attributeName: AttributeName?,
            override val isMandatory: Boolean?,
            val label: String?,
            val hint: String?,
            val tooltip: String?,
            val displayFormat: String?
        ) : FormFieldDto()

        data class DropdownDto(
            override val attributeName: AttributeName?,
            override val isMandatory: Boolean?,
            val label: String?,
            val hint: String?,
            val tooltip: String?,
            val options: Map<String, String>?
        ) : FormFieldDto()

        /**
         * Unlike the other field kinds, the label is non-null and is a LinkableMessageDto instead
         * of a String, and there is no hint or tooltip.
         */
        data class CheckboxDto(
            override val attributeName: AttributeName?,
            override val isMandatory: Boolean?,
            val label: LinkableMessageDto,
        ) : FormFieldDto()
    }

    /**
     * Three closed variants, each pairing an optional label with one rule parameter: a regex, an
     * attribute that must differ, or an age.
     */
    sealed class ValidationDto {
        abstract val label: String?

        data class RegexDto(
            override val label: String?,
            val regex: String?
        ) : ValidationDto()

        data class NotEqualDto(
            override val label: String?,
            val targetAttribute: AttributeName?
        ) : ValidationDto()

        data class AgeDto(
            override val label: String?,
            val age: Int?
        ) : ValidationDto()
    }

    data class LinkableMessageDto(
        val displayText: String?,
        val links: List<LinkDto>?,
    ) {

        /**
         * Url and Email carry identical fields, so only the subclass tells a consumer which kind
         * of link a url value is.
         */
        sealed class LinkDto {
            abstract val displayText: String?
            abstract val url: String?

            data class Url(
                override val displayText: String?,
                override val url: String?,
            ) : LinkDto()

            data class Email(
                override val displayText: String?,
                override val url: String?,
            ) : LinkDto()
        }
    }
}
