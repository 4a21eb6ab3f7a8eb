package com.zenledor.network.request

import androidx.annotation.Keep

/** One lap of an activity stream; the kit sends it without fields of its own. */
@Keep
class Lap
