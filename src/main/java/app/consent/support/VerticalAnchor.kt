package app.consent.support

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * One class under which the shrinker merged two-slot holders, so each caller reads the slots in
 * its own way. The consent kit's index storage keeps a file written atomically: [baseFile] (the
 * first slot) and its [backupFile], which stands for the last complete copy while a new one is
 * written and is deleted once the write is done. The player's task reads the first slot as
 * [value], the player holder.
 */
class VerticalAnchor(@JvmField val value: Any?, @JvmField val backupFile: Any?) {

    /** The file this holder was made for (the first slot). */
    val baseFile: Any? get() = value

    /**
     * Starts a new write of [baseFile]: a complete file is first moved to [backupFile] (kept when a
     * backup from an unfinished write is already there), then the base file is opened afresh.
     */
    fun startWrite(): OutputStream {
        val base = baseFile as File
        val backup = backupFile as File
        if (base.exists()) {
            if (!backup.exists()) {
                base.renameTo(backup)
            } else {
                base.delete()
            }
        }
        return try {
            FileOutputStream(base)
        } catch (e: FileNotFoundException) {
            base.parentFile?.mkdirs()
            FileOutputStream(base)
        }
    }
}
