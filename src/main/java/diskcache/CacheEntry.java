/*
 * Tracks one key of a DiskCache: the two file paths per state, sizes, edit and readability flags,
 * and a count of open snapshots. The constructor derives paths in the cache directory, and
 * snapshot hands out a Snapshot only while the entry is stable and every clean file exists. The
 * counter it raises is lowered by Snapshot.close under the cache lock.
 */
package diskcache;

import java.io.IOException;
import java.util.ArrayList;

import app.dispatch.DiskCacheEditor;

import storage.FilePath;

public final class CacheEntry {
    public final String key;
    public final long[] sizes;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;

    public boolean readable;
    public boolean dirty;
    public DiskCacheEditor currentEditor;
    public int openSnapshots;

    public final DiskCache cache;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;

        // Each entry has two values, so key "abc" yields clean files "abc.0" and "abc.1" and dirty
        // files "abc.0.tmp" and "abc.1.tmp".
        int valueCount = 2;
        this.sizes = new long[valueCount];
        this.cleanFiles = new ArrayList(valueCount);
        this.dirtyFiles = new ArrayList(valueCount);

        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        // Length just after the dot; the builder is cut back to it after each pass so the next
        // index starts from "key.".
        int truncateTo = fileBuilder.length();

        for (int i = 0; i < valueCount; i++) {
            fileBuilder.append(i);

            String cleanPath = fileBuilder.toString();
            FilePath cleanFile = this.cache.directory.resolve(cleanPath);
            cleanFiles.add(cleanFile);
            
            fileBuilder.append(".tmp");
            String dirtyPath = fileBuilder.toString();
            FilePath dirtyFile = this.cache.directory.resolve(dirtyPath);
            dirtyFiles.add(dirtyFile);
            fileBuilder.setLength(truncateTo);
        }
    }

    public final Snapshot snapshot() {
        Snapshot noSnapshot = null;
        DiskCache diskCache = this.cache;
        // A snapshot needs a readable entry, no active editor and no pending dirty state;
        // otherwise it returns null.
        if (readable && currentEditor == null && !dirty) {
            ArrayList arrayList = cleanFiles;
            int size = arrayList.size();
            int i = 0;
            while (true) {
                if (!(i < size)) {
                    break;
                }
                FilePath file = (FilePath) (arrayList.get(i));

                boolean exists = diskCache.fileSystem.exists(file);
                // A clean file missing on disk makes the whole entry invalid: it is removed from
                // the cache, an IOException from the removal is ignored, and null is returned.
                if (!exists) {
                    try {
                        // Lets the compiler accept the IOException handler below.
                        if (false) {
                            throw (IOException) null;
                        }
                        diskCache.removeEntry(this);

                    } catch (IOException ex) {
                        // Consume expected I/O exception.
                    }
                    return noSnapshot;
                }
                i++;
            }
            // Counted so that Snapshot.close can tell when the last reader of a dirty entry goes
            // away.
            openSnapshots += 1;
            return new Snapshot(diskCache, this);
        }
        return noSnapshot;
    }

}
