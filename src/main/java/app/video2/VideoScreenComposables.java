/*
 * Holds a static ComposableLambda that wraps ContentLambda.INSTANCE with a fixed key. It is
 * created when the class loads.
 */
package app.video2;

import composable.ComposableLambda;

public abstract class VideoScreenComposables {
    public static final ComposableLambda content = new ComposableLambda(ContentLambda.INSTANCE, -570744177, false);

    static {
        VideoScreenComposable composable = VideoScreenComposable.INSTANCE;
        new ComposableLambda(composable, 1086022869, false);
    }
}
