/*
 * Holds animation specs that are built once at class load, plus factories for enter and exit
 * transitions. Each factory reads a bit flag in its int argument. The first two use spring(5,
 * null) in place of the given source when bit 1 is set. rememberFlingDecay uses scale 0 when bit 2
 * is set and 0.92 otherwise.
 */
package app.scroll2;

import app.anim.AnimationSpec;
import app.anim.AnimationSpecBase;
import app.anim.AnimationSpecs;
import app.anim.Placeholder;
import app.anim.ScrollConstants;
import app.anim.ScrollSource;
import app.anim.ViewStateCollectorBlock;

import app.utils2.AppUtils;

import graphics.PackedValue;

import packing.TypeUtils;

import unit.PackedOffset;
import unit.PackedSize;

public abstract class ScrollDefaults {
    public static final AnimationSpec decaySpec;
    public static final ViewStateCollectorBlock defaultFlingSpec;
    public static final AnimationSpec scrollSpec;
    public static final AnimationSpec snapSpec;

    public static EnterTransition rememberEnterBehavior(ScrollSource scrollSource, int i) {
        AnimationSpecBase spec = (i & 1) != 0 ? AnimationSpecs.spring(5, null) : scrollSource;
        // Only the first slot of TransitionData is filled, with the chosen spec. The next four are
        // null and 62 is passed as the last argument.
        return new EnterTransition(new TransitionData(new TransitionSource(spec), null, null, null, null, 62));
    }

    /**
     * Builds the same TransitionData as rememberEnterBehavior and differs only in wrapping it as
     * an ExitTransition.
     */
    public static ExitTransition rememberSnapBehavior(ScrollSource scrollSource, int i) {
        AnimationSpecBase spec = (i & 1) != 0 ? AnimationSpecs.spring(5, null) : scrollSource;
        return new ExitTransition(new TransitionData(new TransitionSource(spec), null, null, null, null, 62));
    }

    static {
        SpringPresets bounds = SpringPresets.BOUNDS;
        SpringPresets fade = SpringPresets.FADE;
        ViewStateCollectorBlock converter = ScrollConstants.DEFAULT;
        defaultFlingSpec = new ViewStateCollectorBlock(bounds, fade);
        snapSpec = AnimationSpecs.spring(5, null);
        Object placeholder = Placeholder.NONE;
        // Both specs use spring(1) with a packed (1, 1) pair. scrollSpec wraps the pair as an
        // offset, and decaySpec wraps it as a size.
        scrollSpec = AnimationSpecs.spring(1, new PackedOffset(TypeUtils.packInt2Long(1, 1)));
        decaySpec = AnimationSpecs.spring(1, new PackedSize(AppUtils.packIntPair(1, 1)));
    }

    public static EnterTransition rememberFlingDecay(ScrollSource scrollSource, int i) {
        float scale;
        if ((i & 2) != 0) {
            scale = 0.0f;
        } else {
            scale = 0.92f;
        }
        // Only the fourth slot is filled, with a SlideSpec that holds the scale, an unspecified
        // packed value and the given source. 55 is passed as the last argument.
        return new EnterTransition(new TransitionData(null, null, null, new SlideSpec(scale, PackedValue.UNSPECIFIED, scrollSource), null, 55));
    }
}
