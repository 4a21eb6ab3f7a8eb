/*
 * Options value with no state. Every instance equals every other, hashCode is constant, and
 * toString reports three fixed flags that are all true.
 */
package app.imageloader2;

public final class ImageLoaderOptions {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageLoaderOptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 993;
    }

    public final String toString() {
        return "ImageLoaderOptions(addLastModifiedToFileCacheKey=true, launchInterceptorChainOnMainThread=true, networkObserverEnabled=true)";
    }
}
