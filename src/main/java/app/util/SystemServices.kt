package app.util

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager

/** The ringer mode (AudioManager.RINGER_MODE_*) the device is in now. */
fun getRingerMode(context: Context): Int =
    (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode

/** The id of the drawable named [name] in [packageName], or 0 when there is none. */
fun getResourceId(resources: Resources, name: String, packageName: String): Int =
    resources.getIdentifier(name, "drawable", packageName)
