/*
 * Creates its value through creator on the first call to a and returns that value afterwards.
 */
package app.settings;

import app.wrapper.l;

public final class LazyProvider implements hy.b_2 {
    public volatile rp.e_2 instance;
    public final Object lock = new Object();
    public final l creator;

    public LazyProvider(l creator) {
        this.creator = creator;
    }

    @Override
    public final Object a() {
        // double-checked lazy creation
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                // This second check stops two threads that both saw null from each creating an
                // instance. If creator returns null, the next call tries again.
                if (instance == null) {
                    instance = creator.c0();
                }
            }
        }
        return instance;
    }
}
