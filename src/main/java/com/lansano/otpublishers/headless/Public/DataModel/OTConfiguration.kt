package com.lansano.otpublishers.headless.Public.DataModel

/** The host's UI configuration that it hands to the consent screens; the screens run on their defaults without one. */
class OTConfiguration
