// storage.FilePath: okio's Path (com.squareup.okio), under the name the decompiled disk cache
// (diskcache/) uses: a file path that child names resolve against.
package storage

import java.io.File

class FilePath(val path: okio.Path) {
    fun resolve(child: String): FilePath = FilePath(path.resolve(child))

    fun toFile(): File = path.toFile()

    override fun equals(other: Any?): Boolean = other is FilePath && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path.toString()
}
