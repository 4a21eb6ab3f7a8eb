/*
 * Supplies Room with the SQL for a reusable statement that deletes every row of
 * interactions_status.
 */
package interactions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InteractionStatusDeleteAllQuery extends SharedSQLiteStatement {
    public InteractionStatusDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM interactions_status";
    }
}
