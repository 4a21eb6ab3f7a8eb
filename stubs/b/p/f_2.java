// b.p.f_2: androidx.room.RoomDatabase, under the name the decompiled code uses: the open
// database (a), the callbacks (g), createOpenHelper (a), createInvalidationTracker (c) and
// internalInitInvalidationTracker (a) under their minified names, handed on to the real class.
package b.p;

import android.database.Cursor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

public abstract class f_2 extends RoomDatabase {
    protected volatile b.q.a.b_2 a;
    protected List<b_2> g;

    protected abstract b.q.a.c_2 a(a_2 configuration);

    protected abstract d_2 c();

    protected void a(b.q.a.b_2 db) {
        mDatabase = db.a;
        internalInitInvalidationTracker(db.a);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return a(new a_2(configuration)).a;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return c().a;
    }

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (configuration.callbacks != null) {
            g = new ArrayList<>();
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                g.add(new b_2(callback));
            }
        }
    }

    /**
     * RoomDatabase leaves this abstract, and Room's generated subclasses delete only their entity
     * tables and then run a WAL checkpoint and VACUUM; this stub deletes the rows of every table
     * sqlite_master lists except the three named, in one transaction, and does neither.
     */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN (?, ?, ?)",
                new Object[] {"room_master_table", "android_metadata", "sqlite_sequence"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        runInTransaction(() -> {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
        });
    }

    /** RoomDatabase.Callback: onCreate (a) and onOpen (b). */
    public static final class b_2 {
        private final RoomDatabase.Callback callback;

        b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(b.q.a.b_2 db) {
            callback.onCreate(db.a);
        }

        public void b(b.q.a.b_2 db) {
            callback.onOpen(db.a);
        }
    }
}
