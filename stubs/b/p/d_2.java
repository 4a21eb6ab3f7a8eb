// b.p.d_2: androidx.room.InvalidationTracker, under the name the decompiled code uses.
package b.p;

import androidx.room.InvalidationTracker;

public final class d_2 {
    final InvalidationTracker a;

    public d_2(f_2 database, String... tableNames) {
        a = new InvalidationTracker(database, tableNames);
    }
}
