/*
 * Pairs a plain cache sink with a sized cache sink in final fields that the constructor sets.
 */
package app.bitmap;

public final class BitmapPair {

    public final CacheSink cacheSink;
    public final SizedCacheSink sizedCacheSink;

    public BitmapPair(CacheSink cacheSink, SizedCacheSink cacheSink1) {
        this.cacheSink = cacheSink;
        sizedCacheSink = cacheSink1;
    }
}
