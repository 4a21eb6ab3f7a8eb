/*
 * Shares one platform window-layout listener per Context among any number of consumers. register
 * attaches a consumer to the MulticastConsumer for its context, creating one and registering it
 * with the WindowLayoutComponent on first use. unregister detaches the consumer and drops the
 * platform listener once that multicaster is empty. Both methods hold the same ReentrantLock, so
 * the two maps always change together.
 */
package app.windowlayout;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import layoutinfo.LayoutInfoConsumer;

import layoutbackend.WindowLayoutProvider;

import windowconfig.WindowConfiguration;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutRegistry implements WindowLayoutProvider {
    public final WindowLayoutComponent component;
    /**
     * Reverse index from each registered consumer to its context, so unregister can find the
     * multicaster from the consumer alone.
     */
    public final LinkedHashMap contextByListener;
    /**
     * One MulticastConsumer per context; an entry exists exactly while that multicaster is
     * registered with component.
     */
    public final LinkedHashMap consumersByContext;
    public final ReentrantLock lock;

    public WindowLayoutRegistry(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.consumersByContext = new LinkedHashMap();
        this.contextByListener = new LinkedHashMap();
    }

    @Override
    public final void register(Context context, WindowConfiguration windowConfiguration, LayoutInfoConsumer layoutInfoConsumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Known context: the consumer joins the existing multicaster and the platform
            // registration is left untouched.
            MulticastConsumer multicastConsumer = (MulticastConsumer) this.consumersByContext.get(context);
            if (multicastConsumer != null) {
                multicastConsumer.addListener(layoutInfoConsumer);
                this.contextByListener.put(layoutInfoConsumer, context);
            } else {
                multicastConsumer = null;
            }
            if (multicastConsumer == null) {
                // First consumer for this context: it is added before addWindowLayoutInfoListener,
                // so any layout the component reports after registration already has a recipient.
                MulticastConsumer multicastConsumer2 = new MulticastConsumer(context);
                this.consumersByContext.put(context, multicastConsumer2);
                this.contextByListener.put(layoutInfoConsumer, context);
                multicastConsumer2.addListener(layoutInfoConsumer);
                this.component.addWindowLayoutInfoListener(context, multicastConsumer2);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void unregister(LayoutInfoConsumer layoutInfoConsumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = (Context) this.contextByListener.get(layoutInfoConsumer);
            // Unknown or already removed consumers are ignored, so a second unregister of the same
            // consumer does nothing.
            if (context == null) {
                return;
            }
            MulticastConsumer multicastConsumer = (MulticastConsumer) this.consumersByContext.get(context);
            if (multicastConsumer == null) {
                return;
            }
            multicastConsumer.removeListener(layoutInfoConsumer);
            this.contextByListener.remove(layoutInfoConsumer);
            // Stop listening to the platform once no consumer is left for this context.
            if (multicastConsumer.isEmpty()) {
                this.consumersByContext.remove(context);
                this.component.removeWindowLayoutInfoListener(multicastConsumer);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
