/*
 * A SuspendLock that also owns a second, separate SuspendLock in lock.
 */
package app.flow;

public final class GuardedLock extends SuspendLock {
    public final SuspendLock lock = new SuspendLock();
}
