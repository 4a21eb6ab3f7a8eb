/*
 * Holds one ArrayList used in two ways: as a list of rollout assignments, capped at maxSize and
 * read or replaced under the object's lock, and as a list of HttpInterceptors walked by proceed.
 * Each proceed step hands the next interceptor a fresh chain over the same list, one position
 * further on.
 */
package apollo.interceptor;

import android.util.Log;

import kotlin.coroutines.Continuation;

import com.apollographql.apollo3.network.http.HttpInterceptor;
import com.apollographql.apollo3.network.http.HttpInterceptorChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.apollographql.apollo3.api.http.HttpRequest;

public final class RolloutAssignments implements HttpInterceptorChain {

    public final ArrayList assignments;
    public final int maxSize;

    public RolloutAssignments(int maxSize, ArrayList assignments) {
        this.assignments = assignments;
        this.maxSize = maxSize;

    }

    /**
     * Starts empty, with a cap of 128 entries.
     */
    public RolloutAssignments() {
        assignments = new ArrayList();
        maxSize = 128;
    }

    /**
     * Copies under the lock, so later replacements don't alter the list a caller holds.
     */
    public synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList(assignments));
    }

    // Used as an interceptor chain, maxSize holds the index of the next interceptor.
    public Object proceed(HttpRequest request, Continuation cont) {

        ArrayList assignments = this.assignments;
        int s = assignments.size();
        int j = maxSize;

        // Asking for a position past the last interceptor fails here; for example, position 3 in a
        // three-element list.
        if (j >= s ) {
            throw new IllegalStateException("Check failed.");
        }

        return ((HttpInterceptor) assignments.get(j)).intercept(request, new RolloutAssignments(j + 1, assignments), cont);
    }


    public synchronized boolean replaceAssignments(List newAssignments) {
        // The old entries are cleared before the size check, so they are gone in both branches;
        // with a cap of 128, a 200-entry list keeps its first 128.
        assignments.clear();
        if (newAssignments.size() > maxSize) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + maxSize, null);
            newAssignments = newAssignments.subList(0, maxSize);
            return assignments.addAll(newAssignments);
        }
        return assignments.addAll(newAssignments);
    }
}
