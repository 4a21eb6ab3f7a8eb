/*
 * Holds the union of the base and extra keys as a set, plus an empty growable list of entries.
 */
package render.flow;

import java.util.ArrayList;
import java.util.Set;

import collections.CollectionUtils;
import collections.SetUtils;

public final class Registry {
        public final Set keys = CollectionUtils.toSet(SetUtils.plus(BaseKeys.VALUES, (Iterable) ExtraKeys.VALUES));
        public final ArrayList entries = new ArrayList<>();
    }
