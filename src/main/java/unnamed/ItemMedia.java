/*
 * Run callback whose kind, fixed at construction, picks one action on target using argument.
 * Several kinds remove a listener, observer or registration from a collection held by target, or
 * unregister component callbacks. Kinds 0, 1 and 9 pass target to a method on the lifecycle of the
 * owner held in a state. Kind 3 completes a holder's state with each item of a list, kind 4
 * releases one reference on an attach listener, and kind 5 adds argument to a list. Both fields
 * are untyped, so a kind paired with the wrong objects fails with ClassCastException when run.
 */
package unnamed;

import compat.PageViewHolder;
import app.dispatch.ChannelHolder;
import androidx.compose.runtime.MutableState;
import dispatch.PrepareHolderContinuation;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import callbacks.ComponentCallbacksListener;
import callbacks.ConfigListener;

import attach.AttachListener;

import views.ViewCompat;
import views.ViewTags;

import kotlin.jvm.functions.Function1;

import listeners.ListenerHolder;

import java.util.List;
import java.util.WeakHashMap;

import items.ObservableItem;

import holders.ItemHolder;
import holders.ItemListener;

import observation.ObserverHolder;
import observation.Observer;
import observation.ObservationRegistry;
import observation.Registration;
import observation.StateHolder;
import observation.SnapshotValue;

public final class ItemMedia implements PrepareHolderContinuation {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ItemMedia(int i, Object object, Object object2) {
        this.kind = i;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LifecycleOwner) ((MutableState) argument).getValue()).getLifecycle().c((EffectLifecycleObserver) target);
                break;
            case 1:
                ((LifecycleOwner) ((MutableState) argument).getValue()).getLifecycle().c((ItemSummary) target);
                break;
            case 2:
                ((ObservableItem) target).registry.remove((ItemListener) argument);
                break;
            case 3:
                // Every item in the holder's current list value is passed to complete in list
                // order; an empty list does nothing.
                for (ObservableItem item : (List<ObservableItem>) ((ChannelHolder) target).getValue()) {
                    ((ItemHolder) argument).getState().complete(item);
                }
                break;
            case 4:
                AttachListener attachListener = (AttachListener) target;
                View view = (View) argument;
                // Only the call that brings the count to zero detaches: 2 becomes 1 and nothing
                // else happens, while 1 becomes 0 and the delegate, callback and attach listener
                // are removed from the view.
                int previousCount = attachListener.refCount;
                attachListener.refCount = previousCount - 1;
                if (previousCount - 1 == 0) {
                    WeakHashMap tags = ViewCompat.TAGS;
                    ViewTags.setDelegate(view, null);
                    ViewCompat.setCallback(view, null);
                    view.removeOnAttachStateChangeListener(attachListener.listener);
                }
                break;
            case 5:
                ((PageViewHolder) target).items.add(argument);
                break;
            case 6:
                ((ListenerHolder) target).listeners.remove((Function1) argument);
                break;
            case 7:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacksListener) argument);
                break;
            case 8:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ConfigListener) argument);
                break;
            case 9:
                ((LifecycleOwner) ((MutableState) argument).getValue()).getLifecycle().c((EffectLifecycleObserver) target);
                break;
            case 10:
                ((ObserverHolder) target).registrations.remove((Registration) argument);
                break;
            case 11:
                ObservationRegistry self = (ObservationRegistry) target;
                ObservationRegistry registry = (ObservationRegistry) argument;
                self.pending.remove(registry);
                break;
            case 12:
                ObservationRegistry self2 = (ObservationRegistry) target;
                StateHolder info = (StateHolder) argument;
                // If the state holds no value, there is no observer to remove and nothing happens.
                SnapshotValue currentLocal = (SnapshotValue) info.state.getValue();
                if (currentLocal != null) {
                    Observer observer = currentLocal.observer;
                    self2.observers.remove(observer);
                }
                break;
            default:
                // Kind 13 and any kind not listed above land here.
                ObservationRegistry self3 = (ObservationRegistry) target;
                Observer observer2 = (Observer) argument;
                self3.observers.remove(observer2);
                break;
        }
    }
}
