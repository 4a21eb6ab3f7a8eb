// Stands for the match centre's live audio: the launcher of the match's live radio commentary
// stream, a service this build has no client for. Launching it does nothing here.
package com.pl.rwc.audio

import android.app.Activity

class LiveAudioLauncher {

    fun launch(activity: Activity) = Unit
}
