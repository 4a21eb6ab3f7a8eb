package com.pl.library.sso.ui.common

/** A screen's state was read before it was set or restored. */
class InitialStateException : IllegalStateException("The screen's initial state is missing")
