package sync

/**
 * A locally stored record that is sent to the backend once; isSynced is set after the send.
 */
interface SyncableEntity {
    var isSynced: Boolean
}
