// common.BuildVersions: the stories kit's Android version checks (inner layer, not in the tree).
package common

import android.os.Build

object BuildVersions {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
