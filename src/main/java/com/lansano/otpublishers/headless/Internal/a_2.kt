package com.lansano.otpublishers.headless.Internal

/** The kit's small checks under the name most of its callers use (`a_2.p` is the null-or-empty check). */
typealias a_2 = OTInternalUtils
