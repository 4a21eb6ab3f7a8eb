/*
 * Works out a disk cache size as a fraction of the filesystem holding the directory, clamped to 10
 * MiB to 250 MiB, and creates the CacheHandle. directory has to be set before build is called.
 */
package diskcache;

import android.os.StatFs;

import dispatchers.IoDispatchers;

import java.io.File;

import scheduling.IoScheduler;

import storage.FilePath;
import storage.FileStore;
import storage.LocalFileStore;

import kotlin.ranges.RangesKt;

public final class DiskCacheBuilder {
    public final long minSize = 10485760L;
    public final long maxSize = 262144000L;
    public final LocalFileStore fileSystem = FileStore.LOCAL;
    public FilePath directory;
    public double maxSizeFraction = 0.02;
    public final IoScheduler dispatcher;

    public DiskCacheBuilder() {
        this.dispatcher = IoDispatchers.IO;
    }

    public final CacheHandle build() {
        FilePath directory = this.directory;
        if (directory == null) {
            throw new IllegalStateException("directory == null");
        }
        // Stays 0 when maxSizeFraction is zero or negative.
        long size = 0;
        if (maxSizeFraction > 0.0) {
            try {
                File file = directory.toFile();
                // The directory is created first so StatFs has a path to read; any failure here
                // falls back to minSize.
                file.mkdir();
                StatFs statFs = new StatFs(file.getAbsolutePath());
                // 2% of a 64 GiB volume is about 1.37 GB, clamped to 262144000; 2% of 100 MiB is
                // 2097152, raised to 10485760.
                double fractionSize = maxSizeFraction * statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                size = RangesKt.coerceIn((long) fractionSize, minSize, maxSize);
            } catch (Exception e) {

                size = minSize;
            }
        }
        LocalFileStore fileSystem = this.fileSystem;
        IoScheduler cacheScope = dispatcher;
        return new CacheHandle(size, fileSystem, directory, cacheScope);
    }
}
