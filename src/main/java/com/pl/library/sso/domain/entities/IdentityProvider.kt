/*
 * Closed set of external identity providers, each a singleton carrying its alias string.
 */
package com.pl.library.sso.domain.entities

sealed class IdentityProvider(open val alias: String) {

    object Google : com.pl.library.sso.domain.entities.IdentityProvider("google")
    object Facebook : com.pl.library.sso.domain.entities.IdentityProvider("facebook")
}
