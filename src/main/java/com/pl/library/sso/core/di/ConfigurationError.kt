package com.pl.library.sso.core.di

/**
 * Configuration error extends [Exception] class. Is thrown when the library is configured
 * incorrectly. Error contains [msg]
 */
internal class ConfigurationError(msg: String) :
    Exception("The SSO library has not been configured correctly - $msg")
