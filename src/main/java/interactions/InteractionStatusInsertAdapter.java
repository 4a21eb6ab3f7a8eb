/*
 * Tells Room how to insert an InteractionStatus: the SQL with two placeholders, and how to fill
 * them.
 */
package interactions;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

public final class InteractionStatusInsertAdapter extends EntityInsertionAdapter {
    public InteractionStatusInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Fills placeholder 1 with interactionId and placeholder 2 with interactionValue, the
        // column order in createQuery; a null field is bound as SQL NULL rather than passed to
        // bindString.
        InteractionStatus interactionStatus2 = (InteractionStatus) entity;
        if (interactionStatus2.getInteractionId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, interactionStatus2.getInteractionId());
        }
        if (interactionStatus2.getInteractionValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, interactionStatus2.getInteractionValue());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key get replaced instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `interactions_status` (`interaction_id`,`interacted_value`) VALUES (?,?)";
    }
}
