package com.pl.library.sso.core.di

import com.pl.library.sso.core.logging.ErrorMessages

/** Thrown by CoreProvider when a provider is asked for before initialise has run. */
class InitialisationError : Exception(ErrorMessages.INITIALISATION_ERROR_SDK)
