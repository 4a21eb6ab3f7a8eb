/*
 * Supplies Room with the SQL for a reusable statement that sets interacted_value on rows whose
 * interaction_id matches; the new value binds first and the id second.
 */
package interactions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InteractionStatusUpdateQuery extends SharedSQLiteStatement {
    public InteractionStatusUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE interactions_status SET interacted_value = ? WHERE interaction_id == ?";
    }
}
