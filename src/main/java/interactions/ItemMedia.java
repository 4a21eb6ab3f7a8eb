package interactions;

import androidx.room.RoomDatabase;

/**
 * The base of the Room data access objects, under the name R8 left it: the database that a dao's
 * queries run on, read by callers that query it straight (app/interaction's InteractionMapper).
 */
public abstract class ItemMedia {
    public final RoomDatabase db;

    protected ItemMedia(RoomDatabase db) {
        this.db = db;
    }
}
