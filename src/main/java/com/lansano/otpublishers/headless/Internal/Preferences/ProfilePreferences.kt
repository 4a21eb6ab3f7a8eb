package com.lansano.otpublishers.headless.Internal.Preferences

/** The active profile's store under its named form (see [a_2]). */
typealias ProfilePreferences = a_2
