package collections;

import kotlin.collections.CollectionsKt;

/** R8's outlined calls of Kotlin's collection functions, under the names the code calls them by. */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    /** The iterable's size when it is a collection, else the default. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
