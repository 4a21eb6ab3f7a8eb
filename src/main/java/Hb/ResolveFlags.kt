package Hb

import android.content.pm.PackageManager

/** The flags of the health package's launch-intent query from API 33 on. */
object ResolveFlags {
    fun flags(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
}
