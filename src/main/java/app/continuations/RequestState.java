/*
 * Groups a list of requests, a list of pending entries, a TvFilterDialogFragment callback and a
 * retry limit.
 */
package app.continuations;

import app.events.internal.TvFilterDialogFragment;

import java.util.ArrayList;

public final class RequestState {
    public final ArrayList requests = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public TvFilterDialogFragment callback;
    /**
     * Starts at two; nothing in this class changes or enforces it.
     */
    public int maxRetries = 2;
}
