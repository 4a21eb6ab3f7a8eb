// b.p.h_2: androidx.room.RoomOpenHelper with its Delegate (a_2), under the names the decompiled
// code uses; the delegate's steps keep their minified names and are handed the wrapped database.
package b.p;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import b.q.a.b_2;

public final class h_2 extends RoomOpenHelper {

    public h_2(b.p.a_2 configuration, final a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, new RoomOpenHelper.Delegate(delegate.version) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                delegate.a(new b_2(db));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                delegate.b(new b_2(db));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                delegate.c(new b_2(db));
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                delegate.d(new b_2(db));
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                try {
                    delegate.e(new b_2(db));
                    return new RoomOpenHelper.ValidationResult(true, null);
                } catch (IllegalStateException e) {
                    return new RoomOpenHelper.ValidationResult(false, e.getMessage());
                }
            }
        }, identityHash, legacyHash);
    }

    public abstract static class a_2 {
        final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** createAllTables */
        public abstract void a(b_2 db);

        /** dropAllTables */
        public abstract void b(b_2 db);

        /** onCreate */
        protected abstract void c(b_2 db);

        /** onOpen */
        public abstract void d(b_2 db);

        /** validateMigration: throws IllegalStateException on a schema that does not match */
        protected abstract void e(b_2 db);
    }
}
