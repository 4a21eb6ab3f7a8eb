package app.tasks2;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.WeightedEntry;

/**
 * 重量限制缓存。
 *
 */
public class WeightLimitedCache {

    /** The entry map, or the pending exception when used as a deadline timer. */
    public Serializable cache;

    /**
     * Weight-bounded map; when used as a deadline timer instead, maxWeight holds the deadline and
     * weight the next check time.
     */
    public WeightLimitedCache(long maxWeight) {
        // Access order is on, so get2 moves an entry to the end and trimToWeight evicts least
        // recently used entries first.
        cache = new LinkedHashMap<>(100, 0.75f, true);
        this.maxWeight = maxWeight;
    }

    public WeightLimitedCache() {
        // -9223372036854775807 (Long.MIN_VALUE + 1) means no deadline and no pending check.
        maxWeight = -9223372036854775807L;
        weight = -9223372036854775807L;
    }

    public long maxWeight;

    public synchronized Object get2(Object key) {
        WeightedEntry entry = ((LinkedHashMap<Object, WeightedEntry>) cache).get(key);
        return entry != null ? entry.value : null;
    }

    public int weigh(Object value) {
        return 1;
    }

    public void onEntryRemoved(Object key, Object oldValue) {
    }

    public long weight;
    public synchronized Object put2(Object key, Object value) {
        int valueW = weigh(value);
        // A value weighing at least maxWeight is never stored and any existing entry stays; with
        // the default weight of 1 and maxWeight 1, nothing is ever cached.
        if (valueW >= maxWeight) {
            onEntryRemoved(key, value);
            return null;
        }
        if (value != null) {
            weight += valueW;
        }
        WeightedEntry oldEntry = ((LinkedHashMap<Object, WeightedEntry>)cache).put(
                key, value == null ? null : new WeightedEntry(valueW, value));
        // The replaced entry's weight is removed; onEntryRemoved fires only if the old value
        // differs by equals.
        if (oldEntry != null) {
            weight -= oldEntry.weight;
            if (!oldEntry.value.equals(value)) {
                onEntryRemoved(key, oldEntry.value);
            }
        }
        trimToWeight(maxWeight);
        return oldEntry != null ? oldEntry.value : null;
    }

    /**
     * Records the exception and throws the first recorded one, with later ones suppressed, once the
     * deadline has passed; otherwise schedules the next check 50 ms ahead.
     */
    public void throwIfDeadlineExceeded(Exception playbackException) {
        long nowMs = SystemClock.elapsedRealtime();
        if ((Exception) cache == null) {
            cache = playbackException;
        }
        // A deadline starts only once no AudioTrack is being released: e.g. now 1000 gives a deadline of
        // 1200, and earlier calls schedule the next check at now + 50.
        if (maxWeight == -9223372036854775807L) {
            boolean activePlayerExists;
            synchronized (DefaultAudioSink.LOCK) {
                activePlayerExists = DefaultAudioSink.activeCount > 0;
            }
            if (!activePlayerExists) {
                maxWeight = nowMs + 200;
            }
        }
        if (maxWeight == -9223372036854775807L || nowMs < maxWeight) {
            weight = nowMs + 50;
            return;
        }

        // The first exception is kept and later ones are suppressed into it; the same instance is
        // not added to itself, which addSuppressed rejects.
        if ((Exception) cache != playbackException) {
            ((Exception) cache).addSuppressed(playbackException);
        }
        Exception exception = (Exception) cache;
        // State is cleared before throwing so the next failure starts a fresh deadline.
        cache = null;
        maxWeight = -9223372036854775807L;
        weight = -9223372036854775807L;
        throw sneakyThrow(exception);
    }

    public synchronized void trimToWeight(long size) {
        // Removes from the oldest-access end until the total weight is at most size.
        while (weight > size) {
            Iterator<Map.Entry<Object, WeightedEntry>> iterator =
                    ((LinkedHashMap<Object, WeightedEntry>)cache).entrySet().iterator();
            Map.Entry<Object, WeightedEntry> entry = iterator.next();
            WeightedEntry value = entry.getValue();
            weight -= value.weight;
            Object key = entry.getKey();
            iterator.remove();
            onEntryRemoved(key, value.value);
        }
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
