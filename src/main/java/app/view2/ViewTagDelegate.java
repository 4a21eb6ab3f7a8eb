package app.view2;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import app.accessibility.AccessibilityDelegateWrapper;
import app.accessibility.DelegateAdapter;
import app.accessibility.ViewSupport;
import app.collections.IndexedHashMap;
import app.common.GlobalState;

/**
 * Serves one of three roles, chosen by the caller: a short reader over a ByteBuffer slice, a
 * per-view tag accessor, or an iterator over an IndexedHashMap.
 */
public abstract class ViewTagDelegate {

    /** Backing object: a buffer, the tag's value class or the iterated map, depending on use. */
    public Object target;
    /** Buffer offset, minimum SDK level or the index of the last returned entry. */
    public int tagKey;
    /** View tag key or the current iteration index. */
    public int index;
    /** Buffer length, accessibility change type or the expected modification count. */
    public int modCount ;

    /**
     * Creates the shared GlobalState only if none exists yet; later instances reuse it.
     */
    public ViewTagDelegate() {
        if (GlobalState.instance == null) {
            GlobalState.instance = new GlobalState(1);
        }
    }

    /**
     * Offset is relative to tagKey and checked only against modCount, the slice length; past the
     * end it yields 0. E.g. tagKey 8, offset 2 reads bytes 10 and 11.
     */
    public int readShort(int offset) {
        int res = 0;
        if (offset < modCount) {
            res = ((ByteBuffer) target).getShort(tagKey + offset);
        }
        return res;
    }

    public abstract void setValue(View view, Object value);

    public abstract boolean isSameValue(Object currentValue, Object value);

    public abstract Object getValue(View view);

    /**
     * Advances index past slots whose presence is negative, stopping at length, so index is either
     * a live entry or the end.
     */
    public void skipInvalid() {
        while (index < ((IndexedHashMap) target).length && ((IndexedHashMap) target).presence[index] < 0) {
            index++;
        }
    }

    public void applyAccessibilityDelegate(View view, Object value) {
        // From SDK level tagKey onward the value goes straight to setValue; below it the value
        // lives in the view tag under key index.
        if (Build.VERSION.SDK_INT >= tagKey) {
            setValue(view, value);
            return;
        }
        Object currentValue = null;
        if (Build.VERSION.SDK_INT >= tagKey) {
            currentValue = getValue(view);
        } else {
            Object tagValue = view.getTag(index);
            // A tag of any class other than target counts as no current value, so currentValue
            // stays null.
            if (((Class) target).isInstance(tagValue)) {
                currentValue = tagValue;
            }
        }
        if (isSameValue(currentValue, value)) {
            View.AccessibilityDelegate support = ViewSupport.getAccessibilityDelegate(view);
            // Reuses the wrapper behind an existing DelegateAdapter rather than wrapping it again,
            // wraps any other delegate, and creates an empty wrapper when the view has none.
            AccessibilityDelegateWrapper t = support == null ? null : support instanceof DelegateAdapter
                    ? ((DelegateAdapter) support).wrapper
                    : new AccessibilityDelegateWrapper(support);
            if (t == null) {
                t = new AccessibilityDelegateWrapper();
            }
            ViewSupport.setAccessibilityDelegate(view, t);
            view.setTag(index, value);
            // modCount is passed as the accessibility change type.
            ViewSupport.notifyStateChanged(view, modCount);
        }
    }

    /**
     * Returns {@code true} if there are more elements in the collection.
     */
    public boolean hasNext() {
        return index < ((IndexedHashMap) target).length;
    }

    /**
     * Removes the last element returned from {@code next()} from the collection.
     *
     * @throws IllegalStateException if {@code next()} hasn't been called since the last removal.
     * @throws ConcurrentModificationException if the collection has been modified outside this iterator.
     */
    public void remove() {
        final IndexedHashMap collection = (IndexedHashMap) target;
        // The modification check runs before the state check, so a stale iterator reports
        // ConcurrentModificationException first.
        checkForComodification();
        if (tagKey == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        collection.checkIsMutable();
        collection.removeEntryAt(tagKey);
        // Reset so a second remove() without next() throws; modCount is then resynced so this
        // iterator's own removal is not seen as outside modification.
        tagKey = -1;
        modCount = collection.modCount;
    }

    public void checkForComodification() {
        if (((IndexedHashMap) target).modCount != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Skips the GlobalState setup done by the no-argument constructor.
     */
    public ViewTagDelegate(int ignored) {}
}
