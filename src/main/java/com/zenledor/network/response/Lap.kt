package com.zenledor.network.response

import androidx.annotation.Keep

/** One lap of an activity stream as the backend returns it; the kit reads no field of it. */
@Keep
class Lap
