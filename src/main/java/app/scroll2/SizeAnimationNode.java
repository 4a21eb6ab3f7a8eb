/*
 * Layout modifier node that measures its child and, while a visibility transition runs, animates
 * the size, offset and placement it reports. measure takes one of three paths. A lookahead pass
 * records the child's size in lastSize and places the child unchanged. When shouldAnimate returns
 * true, it builds size, offset and scale animations from lastSize and lays out at a size derived
 * from the size animation and the constraints. Otherwise it places the child at its measured size.
 * resolveAlignment picks between the enter and exit alignments by segment, and reset clears
 * lastSize.
 */
package app.scroll2;

import app.anim.DeferredFactory;
import app.anim.DeferredValue;
import app.anim.TransitionState;

import app.coroutines.SwitchFunction1;

import app.tasks3.MeasureResult;
import app.tasks3.MeasureScope;
import app.tasks3.Measurable;
import app.tasks3.Placeable;

import app.ui2.AnimationProvider;

import app.utils2.AppUtils;

import collections.EmptyMap;

import graphics.PackedValue;

import kotlin.jvm.functions.Function0;

import layout.IntrinsicMeasureScope;
import layout.LayoutModifier;

import modifier.Alignment;
import modifier.AlignmentConstants;
import modifier.Measurer;

import ui.layout.PlaceChildLambda;

import androidx.compose.ui.unit.LayoutDirection;
import unit.PackedOffset;
import unit.PackedSize;

public final class SizeAnimationNode extends Measurer implements LayoutModifier {
    public EnterTransition enterTransition;
    public ExitTransition exitTransition;
    /**
     * Child size from the latest lookahead pass, packed with width in the high 32 bits and height
     * in the low 32. It is UNSPECIFIED until a lookahead runs and again after reset.
     */
    public long lastSize;
    /**
     * Two hooks bound to this node, of kinds 0 and 1. They are passed as the first argument to the
     * size and scale animation factories.
     */
    public final MediaPeriodId onEnterSize;
    public final MediaPeriodId onExitSize;
    /**
     * Source of the enter and exit factories, the transition state and the shared factory that the
     * animated path reads.
     */
    public TransitionArgs sharedTransition;
    /**
     * Asked on each measure that is not lookahead, to decide whether the animated path runs.
     */
    public Function0 shouldAnimate;
    public TransitionState transition;
    public DeferredFactory sizeAnimation;
    public DeferredFactory offsetAnimation;
    public DeferredFactory scaleAnimation;
    /**
     * Alignment fixed for the running transition. It is resolved once when a transition begins and
     * set back to null when the transition settles.
     */
    public Alignment currentAlignment;

    /**
     * Without a recorded size, the next animated measure starts from the child's current
     * measurement.
     */
    @Override // modifier.Measurer
    public final void reset() {
        this.lastSize = SizeConstants.UNSPECIFIED;
    }

    /**
     * Stores the inputs as given, starts with no recorded size and creates the two size hooks
     * bound to this node.
     */
    public SizeAnimationNode(TransitionState transitionState, DeferredFactory sizeFactory, DeferredFactory offsetFactory, DeferredFactory scaleFactory, EnterTransition enterTransition2, ExitTransition exitTransition2, Function0 function0, TransitionArgs transitionArgs) {
        this.transition = transitionState;
        this.sizeAnimation = sizeFactory;
        this.offsetAnimation = offsetFactory;
        this.scaleAnimation = scaleFactory;
        this.enterTransition = enterTransition2;
        this.exitTransition = exitTransition2;
        this.shouldAnimate = function0;
        this.sharedTransition = transitionArgs;
        this.lastSize = SizeConstants.UNSPECIFIED;
        com.bumptech.glide.c_2.d(0, 0, 15);
        this.onEnterSize = new MediaPeriodId(this, 0);
        this.onExitSize = new MediaPeriodId(this, 1);
    }

    public final Alignment resolveAlignment() {
        // During the PreEnter to Visible segment the enter slot's alignment comes first and the
        // exit slot's is the fallback. Any other segment reverses that order, and null comes back
        // only when neither slot supplies an alignment.
        if (this.transition.currentSegment().isTransition(ChangeTracker.PreEnter, ChangeTracker.Visible)) {
            TransitionSlot enterSlot = this.enterTransition.data.slot;
            if (enterSlot != null) {
                Alignment alignment = enterSlot.alignment;
                if (alignment != null) {
                    return alignment;
                }
            }
            TransitionSlot exitSlot = this.exitTransition.data.slot;
            if (exitSlot != null) {
                return exitSlot.alignment;
            }
            return null;
        }
        TransitionSlot exitSlot = this.exitTransition.data.slot;
        if (exitSlot != null) {
            Alignment alignment = exitSlot.alignment;
            if (alignment != null) {
                return alignment;
            }
        }
        TransitionSlot enterSlot = this.enterTransition.data.slot;
        if (enterSlot != null) {
            return enterSlot.alignment;
        }
        return null;
    }

    /**
     * Intrinsic sizes pass straight through to the child, so the animation never changes them.
     */
    @Override // layout.LayoutModifier
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.minIntrinsicWidth(i);
    }

    @Override // layout.LayoutModifier
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }

    @Override // layout.LayoutModifier
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // A current state equal to the target means nothing is animating, so the locked alignment
        // is dropped. Otherwise the alignment is resolved once, defaults to CENTER and is kept for
        // the rest of the transition.
        if (this.transition.owner.getCurrentState() == this.transition.target.getValue()) {
            this.currentAlignment = null;
        } else if (this.currentAlignment == null) {
            Alignment resolveAlignment = resolveAlignment();
            if (resolveAlignment == null) {
                resolveAlignment = AlignmentConstants.CENTER;
            }
            this.currentAlignment = resolveAlignment;
        }
        // The lookahead pass records the child's size so that a later animated pass can start from
        // it.
        if (measureScope.isLookingAhead()) {
            Placeable placeable = measurable.measure(constraints);
            long packedSize = AppUtils.packIntPair(placeable.width, placeable.height);
            this.lastSize = packedSize;
            // Width comes from the high 32 bits and height from the low 32. For example, width 200
            // and height 50 pack to (200 << 32) | 50.
            int width = (int) (packedSize >> 32);
            int height = (int) (4294967295L & packedSize);
            return measureScope.layout(width, height, EmptyMap.INSTANCE, new PlaceChildLambda(placeable, 10));
        }
        if (((Boolean) this.shouldAnimate.invoke()).booleanValue()) {
            TransitionArgs transitionArgs = this.sharedTransition;
            DeferredFactory enterFactory = transitionArgs.enterAnim;
            DeferredFactory exitFactory = transitionArgs.exitAnim;
            TransitionState transitionState = transitionArgs.transition;
            EnterTransition enterTransition2 = transitionArgs.enter;
            TransitionData transitionData = enterTransition2.data;
            ExitTransition exitTransition2 = transitionArgs.exit;
            DeferredFactory sharedFactory = transitionArgs.sharedAnim;
            // Each factory is optional and gives null when it is absent. Both receive
            // TransitionLambda kinds built over the same enter and exit pair.
            DeferredValue enterValue = enterFactory != null ? enterFactory.create(new TransitionLambda(enterTransition2, exitTransition2, 0), new TransitionLambda(enterTransition2, exitTransition2, 1)) : null;
            DeferredValue exitValue = exitFactory != null ? exitFactory.create(new TransitionLambda(enterTransition2, exitTransition2, 2), new TransitionLambda(enterTransition2, exitTransition2, 3)) : null;
            PackedValue origin;
            // The shared animation's origin comes from a slide spec. In PreEnter the enter slide
            // is preferred, otherwise the exit slide, each falls back to the other, and the origin
            // is null when neither exists.
            if (transitionState.owner.getCurrentState() == ChangeTracker.PreEnter) {
                SlideSpec enterSlide = transitionData.slideSpec;
                if (enterSlide != null) {
                    origin = new PackedValue(enterSlide.origin);
                } else {
                    SlideSpec exitSlide = exitTransition2.data.slideSpec;
                    if (exitSlide != null) {
                        origin = new PackedValue(exitSlide.origin);
                    } else {
                        origin = null;
                    }
                }
            } else {
                SlideSpec exitSlide = exitTransition2.data.slideSpec;
                if (exitSlide != null) {
                    origin = new PackedValue(exitSlide.origin);
                } else {
                    SlideSpec enterSlide = transitionData.slideSpec;
                    if (enterSlide != null) {
                        origin = new PackedValue(enterSlide.origin);
                    } else {
                        origin = null;
                    }
                }
            }
            DeferredValue sharedValue = sharedFactory != null ? sharedFactory.create(SpringPresets.SHARED, new AnimationProvider(origin, enterTransition2, exitTransition2, 23)) : null;
            // Bundles the enter, exit and shared values, any of which may be null, for the
            // placement lambda.
            AnimationProvider animationProvider = new AnimationProvider(enterValue, exitValue, sharedValue, 22);
            Placeable placeable = measurable.measure(constraints);
            long measuredSize = AppUtils.packIntPair(placeable.width, placeable.height);
            long startSize;
            // Starts from the lookahead size when one was recorded, and otherwise from this pass's
            // measurement.
            if (!PackedSize.areEqual(this.lastSize, SizeConstants.UNSPECIFIED)) {
                startSize = this.lastSize;
            } else {
                startSize = measuredSize;
            }
            DeferredFactory sizeFactory = this.sizeAnimation;
            DeferredValue sizeValue = sizeFactory != null ? sizeFactory.create(this.onEnterSize, new MomentsActionListener(this, startSize, 0)) : null;
            // Uses the animated size if there is one and the measured size if not. That size goes
            // with the constraints to c_2.G, and the packed size it returns is the one laid out.
            long clampedSize = com.bumptech.glide.c_2.G(constraints, sizeValue != null ? ((PackedSize) sizeValue.getValue()).packed : measuredSize);
            DeferredFactory offsetFactory = this.offsetAnimation;
            long alignOffset = 0;
            // When present, the offset animation gets the fixed SpringPresets.OFFSET in place of a
            // size hook. When absent, the offset is zero.
            long offset = offsetFactory != null ? ((PackedOffset) offsetFactory.create(SpringPresets.OFFSET, new MomentsActionListener(this, startSize, 1)).getValue()).packed : 0;
            DeferredFactory scaleFactory = this.scaleAnimation;
            long scaleOffset = scaleFactory != null ? ((PackedOffset) scaleFactory.create(this.onExitSize, new MomentsActionListener(this, startSize, 2)).getValue()).packed : 0;
            Alignment alignment = this.currentAlignment;
            if (alignment != null) {
                // Positions the start size inside the laid-out size, left to right. With CENTER, a
                // start width of 100 in a final width of 200 gives a horizontal shift of 50.
                alignOffset = alignment.align(startSize, clampedSize, LayoutDirection.Ltr);
            }
            // The placement offset is the alignment shift plus the scale animation's offset. The
            // offset animation's value goes to the lambda separately.
            long add = PackedOffset.add(alignOffset, scaleOffset);
            return measureScope.layout((int) (clampedSize >> 32), (int) (clampedSize & 4294967295L), EmptyMap.INSTANCE, new SwitchFunction1(placeable, add, offset, animationProvider, 1));
        }
        // With animation off, the child is laid out at exactly its measured size.
        Placeable placeable = measurable.measure(constraints);
        return measureScope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlaceChildLambda(placeable, 11));
    }

    @Override // layout.LayoutModifier
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }

    @Override // layout.LayoutModifier
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }
}
