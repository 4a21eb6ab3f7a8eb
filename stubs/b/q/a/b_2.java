// b.q.a.b_2: androidx.sqlite.db.SupportSQLiteDatabase, under the name the decompiled code uses;
// it hands on to the real database.
package b.q.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class b_2 {
    public final SupportSQLiteDatabase a;

    public b_2(SupportSQLiteDatabase database) {
        a = database;
    }

    /** execSQL */
    public void b(String sql) {
        a.execSQL(sql);
    }
}
