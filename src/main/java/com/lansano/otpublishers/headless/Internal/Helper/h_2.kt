package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context

/** The SDK list view model's helper over the app's context (it holds one). */
class h_2(val context: Context)
