// storage.LocalFileStore: okio's system file system (FileSystem.SYSTEM), under the name the
// decompiled disk cache (diskcache/) uses.
package storage

class LocalFileStore : FileStore(okio.FileSystem.SYSTEM)
