// storage.FileStore: okio's FileSystem (com.squareup.okio), under the name the decompiled disk cache
// (diskcache/) uses, with the members it calls; LOCAL is the platform's file system.
package storage

import okio.FileSystem

abstract class FileStore(private val fileSystem: FileSystem) {
    fun exists(path: FilePath): Boolean = fileSystem.exists(path.path)

    fun delete(path: FilePath) = fileSystem.delete(path.path, mustExist = false)

    companion object {
        @JvmField
        val LOCAL = LocalFileStore()
    }
}
