package app.collections;

/**
 * The entry arrays of an insertion-ordered hash map (Kotlin's MapBuilder) as its iterators walk
 * them: slot i holds keys[i] and values[i] while presence[i] is not negative; length is the number
 * of slots used, removed slots stay in place until the map is compacted.
 */
public final class IndexedHashMap {
    public Object[] keys;
    public Object[] values;
    public int[] presence;
    public int length;
    public int size;
    public int modCount;
    public boolean isReadOnly;

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Empties the slot: it reads as removed (presence -1) and counts as a modification. */
    public void removeEntryAt(int index) {
        keys[index] = null;
        if (values != null) {
            values[index] = null;
        }
        presence[index] = -1;
        size--;
        modCount++;
    }
}
