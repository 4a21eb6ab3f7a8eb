/*
 * When called, inserts one InteractionStatus inside a transaction on the DAO's database and
 * returns the new row id boxed as a Long.
 */
package interactions;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

import java.util.concurrent.Callable;

public final class InteractionStatusInsertCallable implements Callable {
    public final InteractionStatusDao dao;
    public final InteractionStatus status;

    public InteractionStatusInsertCallable(InteractionStatusDao interactionStatusDao, InteractionStatus interactionStatus) {
        this.dao = interactionStatusDao;
        this.status = interactionStatus;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if this insert returns, so a throw here
            // lets endTransaction roll the insert back.
            long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.status);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
