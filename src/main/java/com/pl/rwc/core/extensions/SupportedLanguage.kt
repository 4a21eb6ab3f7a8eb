package com.pl.rwc.core.extensions

import java.util.Locale

/** The languages the app's texts are written in (res/values holds English only). */
private val SUPPORTED_LANGUAGES = setOf(Locale.ENGLISH.language)

/** This locale's language where the app supports it, else English: the language asked of the APIs. */
fun Locale.toSupportedLanguage(): Locale =
    if (language in SUPPORTED_LANGUAGES) Locale(language) else Locale.ENGLISH
