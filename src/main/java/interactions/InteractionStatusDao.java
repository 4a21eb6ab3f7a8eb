/*
 * Runs writes on the interactions_status table through Room. The constructor builds one insert
 * adapter and two shared statements on the same database. Each write acquires a statement, binds
 * it, and runs it in a transaction. It releases the statement in finally, so the statement goes
 * back even when execution throws.
 */
package interactions;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InteractionStatusDao extends ItemMedia {
    public final RoomDatabase database;
    public final InteractionStatusInsertAdapter insertAdapter;
    public final InteractionStatusDeleteAllQuery deleteAdapter;
    public final InteractionStatusUpdateQuery updateAdapter;

    public InteractionStatusDao(RoomDatabase database) {
        super(database);
        this.database = database;
        this.insertAdapter = new InteractionStatusInsertAdapter(database);
        this.updateAdapter = new InteractionStatusUpdateQuery(database);
        this.deleteAdapter = new InteractionStatusDeleteAllQuery(database);
    }

    /**
     * Binds str2 to the first placeholder (the new interacted_value) and str to the second (the
     * interaction_id), matching the UPDATE text. A null binds SQL NULL, and since NULL == NULL is
     * never true, a null id matches no row. Returns the number of rows changed, which is 0 when
     * none match.
     */
    public final int updateInteractionValue(String str, String str2) {
        // Room's check that this blocking call is not being made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateAdapter.acquire();
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            int s = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return s;
        } finally {
            this.database.endTransaction();
            this.updateAdapter.release(acquire);
        }
    }

    /**
     * Removes every row in one transaction; the count returned by executeUpdateDelete is dropped.
     */
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }
}
