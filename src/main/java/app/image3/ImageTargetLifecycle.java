/*
 * Base lifecycle observer that sends onDestroy to the abstract release, so a subclass tears down
 * when its owner is destroyed. complete is an empty hook.
 */
package app.image3;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ImageTargetLifecycle implements DefaultLifecycleObserver {
    public void complete() {
    }

    public abstract void release();

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        release();
    }
}
