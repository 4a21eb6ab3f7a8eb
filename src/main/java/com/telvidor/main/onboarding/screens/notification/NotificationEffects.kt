package com.telvidor.main.onboarding.screens.notification

/** Where the notification onboarding screen goes next: on to sign-in, to the main screen, to the system's permission request, or to the next step. */
data object LoginFlow

data object Main

data object RequestPermission

data object NextStep
