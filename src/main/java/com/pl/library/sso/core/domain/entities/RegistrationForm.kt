/*
 * Groups the registration setup: extra form fields, password regex rules, an optional condition,
 * custom messages and integrations.
 */
package com.pl.library.sso.core.domain.entities

data class RegistrationForm(
    val extraFields: List<FormField>,
    val passwordPolicies: List<Validation.Regex>,
    val condition: Condition?,
    val customMessages: CustomMessages,
    val integrations: Integrations
)
