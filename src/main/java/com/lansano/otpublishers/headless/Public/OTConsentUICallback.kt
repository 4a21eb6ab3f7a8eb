package com.lansano.otpublishers.headless.Public

/** What the app passes the kit to hear back from a consent screen it opens (the age gate). */
interface OTConsentUICallback
