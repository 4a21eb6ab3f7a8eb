/*
 * Holds a drawer state that is either Closed or Open and animates between them. The constructor
 * builds one k object, stored in properties, and fills its fields in order: a confirm callback
 * that receives this context, the shared spring spec, state holders seeded with the initial
 * DrawerValue, derived states, float states and an empty anchor map. isOpen reads the DrawerValue
 * holder (e). open and close both go through animateTo. animateTo reads the last velocity from the
 * float state i, wraps it in a DrawerAnimation and calls properties.b with MutatePriority.Default.
 * Each of these suspend entry points returns COROUTINE_SUSPENDED when the work suspends and Unit
 * otherwise.
 */
package ui;

import anchors.ItemsHolder;
import anchors.ListenerAdapter;
import anchors.Observer;
import anchors.ProviderFunction;
import anchors.StateSlot;

import animation.SpringSpec;

import kotlin.Unit;

import app.dispatch8.DispatchFunction;

import collections.EmptyMap;

import com.lansano.otpublishers.headless.UI.UIProperty.k;

import coroutineinternal.SuspendLambda;

import foundation.MutatePriority;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dispatch.ComposeEmptyKey;
import app.dispatch.ComposerUtils;
import androidx.compose.runtime.FloatState;
import runtime.StateHolder;

public final class CompositionContext {
    public final StateHolder currentState;

    /**
     * The methods below read only fields e and i of this object and call its b method.
     */
    public final k properties;

    /**
     * ListenerAdapter, the ProviderFunction instances and Observer all receive the k object while
     * its later fields are still unset.
     */
    public CompositionContext(DrawerValue initialValue) {
        SpringSpec spec = AnimationDefaults.spec;
        DispatchFunction confirmStateChange = new DispatchFunction(11, this);
        k state = new k();
        state.a = confirmStateChange;
        state.b = spec;
        state.c = new StateSlot();
        state.d = new ListenerAdapter(state);
        ComposeEmptyKey policy = ComposeEmptyKey.INSTANCE;
        // e holds the current DrawerValue, seeded with initialValue; isOpen compares this holder's
        // value with Open.
        state.e = ComposerUtils.holderOf(initialValue, policy);
        state.f = ComposerUtils.derivedStateOf(new ProviderFunction(state, 4));
        state.g = ComposerUtils.derivedStateOf(new ProviderFunction(state, 2));
        // h starts at NaN, while i starts at 0.0 because animateTo reads i as a starting velocity.
        state.h = ComposerUtils.floatStateOf(Float.NaN);
        ComposerUtils.derivedStateWithPolicy(policy, new ProviderFunction(state, 3));
        state.i = ComposerUtils.floatStateOf(0.0F);
        state.j = ComposerUtils.holderOf(null, policy);
        EmptyMap emptyAnchors = EmptyMap.INSTANCE;
        // Anchors start as an ItemsHolder around EmptyMap, so no drawer positions are known until
        // something replaces this holder's value.
        state.k = ComposerUtils.holderOf(new ItemsHolder(emptyAnchors), policy);
        state.l_2 = new Observer(state);
        this.properties = state;
        this.currentState = ComposerUtils.holderOf(null, ComposeEmptyKey.INSTANCE);
    }

    /**
     * Every call uses AnimationDefaults.spec, whatever spec the caller may want.
     */
    public static Object animateTo(CompositionContext context, DrawerValue targetValue, SuspendLambda a) {
        SpringSpec animationSpec = AnimationDefaults.spec;
        k state = context.properties;
        // The new animation starts from the last stored velocity. On a fresh context i still holds
        // 0.0, so the first animation starts at rest.
        float lastVelocity = ((FloatState) state.i).value();
        DrawerAnimation animation = new DrawerAnimation(context, lastVelocity, animationSpec, null);
        Object b = state.b(targetValue, MutatePriority.Default, animation, a);
        // A suspended result is passed back unchanged so the caller's coroutine resumes later; any
        // other result becomes Unit.
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }

    public final Object close(SuspendLambda a) {
        Object b = animateTo(this, DrawerValue.Closed, a);
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }

    public final boolean isOpen() {
        // Only Open gives true; Closed, or a null held value, gives false.
        if (((DrawerValue) ((StateHolder) this.properties.e).getValue()) == DrawerValue.Open) {
            return true;
        }
        return false;
    }

    public final Object open(SuspendLambda a) {
        Object b = animateTo(this, DrawerValue.Open, a);
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }
}
