/*
 * Renders link regions of a StyledText in Compose. The constructor builds styledText by adding
 * each link's base style to a copy of the text. renderHighlights walks styledText's ranges and
 * emits a box for each non-empty one, clipped to the range's path when a TextLayout is held, with
 * a link pointer icon and a remembered SwitchAction. For a styled link, a remembered SlotState
 * tracks focus, hover and press bits, and layoutItems keys an effect on those bits and the link's
 * styles. Both composable methods depend on remembered values being read in a fixed order.
 */
package app.layout3;

import app.article.SuspendTask;
import app.boxes.EmptyBox;
import app.compat.RestartLambda;
import app.consent.AccessTokenHelper;
import app.consent.EventLogger;
import app.coroutines.CallbackDispatcher;
import app.coroutines.SwitchAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.dispatch.ComposerKeys;
import app.dispatch.ComposerUtils;
import app.dispatch.ComposeEmptyKey;
import app.dispatch.DispatchLambda;
import app.dispatch.IntState;
import androidx.compose.runtime.MutableState;
import app.dispatch.ScopeUpdateRecord;
import app.dispatch.SpreadBuilder;
import app.dispatch3.CompositionLocals;
import app.dispatch3.LinkHandler;
import app.functions.BinaryFunction;
import app.geometry.Rect;
import app.graphics.Path;
import app.interaction.InteractionSource;
import app.pointer.PointerIcon;
import app.pointer.PointerIcons;
import app.shapes.ShapeLambda;
import app.snapshot.StateList;

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;

import ui.EmptyModifier;
import androidx.compose.ui.Modifier;

import app.text.LinkStyles;
import app.text.SpanStyle;
import app.text.StyleRange;
import app.text.StyledText;
import app.text.StyledTextBuilder;
import app.text.TextLayout;
import app.text.TextLink;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldRenderer {
    /**
     * The text exactly as given; styledText is the version with link base styles added.
     */
    public final StyledText textField;
    /**
     * Holds a TextLayout or null and starts as null. While it is null, renderHighlights emits
     * unclipped boxes.
     */
    public final MutableState selectionState;
    public StyledText styledText;
    public final StateList boundsCache;

    public TextFieldRenderer(StyledText text) {
        this.textField = text;
        this.selectionState = ComposerUtils.stateOf(null, ComposeEmptyKey.DEFAULT_POLICY);
        StyledTextBuilder builder = new StyledTextBuilder();
        builder.append(text);
        // copy each link's base style onto the displayed text
        List list = text.getRanges(text.text.length());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StyleRange range = (StyleRange) list.get(i);
            Object obj = range.item;
            // Each range item is cast to TextLink, so any other item type throws
            // ClassCastException. A link with no styles or no base style adds nothing.
            LinkStyles styles = ((TextLink) obj).getStyles();
            if (styles != null) {
                SpanStyle style = styles.style;
                if (style != null) {
                    builder.addStyle(style, range.start, range.end);
                }
            }
        }
        this.styledText = builder.build();
        this.boundsCache = new StateList();
    }

    public final void renderHighlights(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1154651354);
        // Bit 4 means the renderer changed and bit 2 means unchanged. With i = 0 and the same
        // renderer, dirty is 2 and a skipping composer jumps to the group end. If i has bit 1 set,
        // dirty & 3 is 3 and the pass always runs.
        int dirty = (composerImpl.changedInstance(this) ? 4 : 2) | i;
        if ((dirty & 3) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            LinkHandler linkHandler = (LinkHandler) composerImpl.consume(CompositionLocals.LINK_HANDLER);
            StyledText text = this.styledText;
            List list = text.getRanges(text.text.length());
            int size = list.size();
            for (int index = 0; index < size; index++) {
                StyleRange range = (StyleRange) list.get(index);
                int start = range.start;
                int end = range.end;
                Object obj = range.item;
                // Empty ranges emit only an empty group under their own key, so no box or
                // remembered value is created for them.
                if (start != end) {
                    composerImpl.startReplaceGroup(1383573569);
                    Path path = null;
                    TextLayout layout;
                    boolean enabled = ((Boolean) new RendererPredicate(this, 2).invoke()).booleanValue();
                    MutableState state = this.selectionState;
                    // Geometry is used only when the predicate holds and a layout is present.
                    if (!enabled || (layout = (TextLayout) state.getValue()) == null) {
                        layout = null;
                    }
                    if (layout != null) {
                        path = layout.getPath(start, end);
                        Rect startBox = layout.getBoundingBox(start);
                        // end is exclusive, so end - 1 is the range's last character.
                        Rect endBox = layout.getBoundingBox(end - 1);
                        // x is the smaller left edge when start and end share a line, otherwise 0,
                        // and y is the first line's top. Example: a startBox left of 40 and top of
                        // 20, with an endBox left of 70 on the same line, give an offset of (40,
                        // 20), so the path moves by (-40, -20).
                        long offset = EventLogger.packOffset(layout.getLineForOffset(start) == layout.getLineForOffset(end) ? Math.min(endBox.left, startBox.left) : 0.0f, startBox.top);
                        // flip the sign of both packed coordinates to move the path to the origin
                        path.translate(offset ^ 0x8000000080000000L);
                    }
                    ShapeLambda shape = path != null ? new ShapeLambda(23, path) : null;
                    Modifier modifier = EmptyModifier.INSTANCE;
                    Modifier clipped;
                    if (shape != null && (clipped = AccessTokenHelper.clipTo(modifier, shape)) != null) {
                        modifier = clipped;
                    }
                    // Remembered values are read by position, so the source, the action and then
                    // the SlotState, task and callback must keep this order on every pass.
                    Object remembered = composerImpl.rememberedValue();
                    ComposeEmptyKey empty = ComposerKeys.EMPTY;
                    if (remembered == empty) {
                        remembered = new InteractionSource();
                        composerImpl.updateRememberedValue(remembered);
                    }
                    InteractionSource interactionSource = (InteractionSource) remembered;
                    Modifier linkModifier = androidx.compose.foundation.a_2.g(modifier.then(new SelfProvider(new Span(this, start, end))), interactionSource);
                    PointerIcon icon = PointerIcons.LINK;
                    Modifier hoverModifier = linkModifier.then(new PointerHoverIconModifierElement(icon));
                    // The non-short-circuit | runs all three changed checks on every pass, which
                    // keeps their slots aligned.
                    boolean changed = composerImpl.changedInstance(this) | composerImpl.changed(range) | composerImpl.changedInstance(linkHandler);
                    Object clickAction = composerImpl.rememberedValue();
                    if (changed || clickAction == empty) {
                        clickAction = new SwitchAction(this, range, linkHandler);
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    EmptyBox.render(androidx.compose.foundation.a_2.f(hoverModifier, interactionSource, (Function0) clickAction), composerImpl, 0);
                    TextLink link = (TextLink) obj;
                    LinkStyles styles = link.getStyles();
                    if (styles != null) {
                        // A link whose four styles are all null gets the same empty group as a
                        // link with no styles.
                        if (styles.style == null && styles.focusedStyle == null && styles.hoveredStyle == null && styles.pressedStyle == null) {
                            composerImpl.startReplaceGroup(1386186094);
                            composerImpl.endGroup(false);
                        } else {
                            composerImpl.startReplaceGroup(1384317910);
                            Object slot = composerImpl.rememberedValue();
                            if (slot == empty) {
                                slot = new SlotState();
                                composerImpl.updateRememberedValue(slot);
                            }
                            SlotState slotState = (SlotState) slot;
                            // The task is created once from the SlotState and the source and is
                            // passed to launchedEffect keyed on the source.
                            Object task = composerImpl.rememberedValue();
                            if (task == empty) {
                                task = new SuspendTask(slotState, interactionSource, (app.coroutinebase.Continuation) null, 2);
                                composerImpl.updateRememberedValue(task);
                            }
                            ComposerUtils.launchedEffect(composerImpl, interactionSource, (BinaryFunction) task);
                            IntState interactionState = slotState.state;
                            // The state is a bit set: 1 is hovered, 2 is focused and 4 is pressed.
                            // Example: a value of 5 means hovered and pressed but not focused.
                            boolean focused = (interactionState.getIntValue() & 2) != 0;
                            boolean hovered = (interactionState.getIntValue() & 1) != 0;
                            boolean pressed = (interactionState.getIntValue() & 4) != 0;
                            LinkStyles styles2 = link.getStyles();
                            Object style = styles2 != null ? styles2.style : null;
                            LinkStyles styles3 = link.getStyles();
                            Object focusedStyle = styles3 != null ? styles3.focusedStyle : null;
                            LinkStyles styles4 = link.getStyles();
                            Object hoveredStyle = styles4 != null ? styles4.hoveredStyle : null;
                            LinkStyles styles5 = link.getStyles();
                            // The three flags come first, then the base, focused, hovered and
                            // pressed styles, so a change in any of them changes the keys.
                            Object[] keys = {Boolean.valueOf(focused), Boolean.valueOf(hovered), Boolean.valueOf(pressed), style, focusedStyle, hoveredStyle, styles5 != null ? styles5.pressedStyle : null};
                            boolean keysChanged = composerImpl.changedInstance(this) | composerImpl.changed(range);
                            Object callback = composerImpl.rememberedValue();
                            if (keysChanged || callback == empty) {
                                callback = new CallbackDispatcher(this, range, slotState);
                                composerImpl.updateRememberedValue(callback);
                            }
                            // Shifting by 6 moves the renderer bits into layoutItems' mask of 384.
                            // A dirty value of 4 gives 256 (changed), and 2 gives 128 (unchanged).
                            layoutItems(keys, (Function1) callback, composerImpl, (dirty << 6) & 896);
                            composerImpl.endGroup(false);
                        }
                    } else {
                        composerImpl.startReplaceGroup(1386186094);
                        composerImpl.endGroup(false);
                    }
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1386199982);
                    composerImpl.endGroup(false);
                }
            }
        }
        // A non-null record gets a block built from i and this, so the scope can be rerun.
        ScopeUpdateRecord scopeUpdateRecord = composerImpl.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateBlock = new DispatchLambda(i, 18, this);
        }
    }

    /**
     * i carries change bits from the caller: 16 or 32 for the callback, and 128 or 256 for this
     * renderer. Bits left at zero are worked out here.
     */
    public final void layoutItems(Object[] values, Function1 callback, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2083052099);
        // Example: i = 256 keeps the renderer bits and adds 32 if the callback is a new instance,
        // or 16 if it is not.
        int dirty = (i & 48) == 0 ? (composerImpl.changedInstance(callback) ? 32 : 16) | i : i;
        if ((i & 384) == 0) {
            dirty |= composerImpl.changedInstance(this) ? 256 : 128;
        }
        boolean callbackChanged = false;
        // Values are checked in a movable group keyed by their count. Any changed element sets bit
        // 4.
        composerImpl.startMovableGroup(-416694679, values.length);
        for (Object obj : values) {
            dirty |= composerImpl.changedInstance(obj) ? 4 : 0;
        }
        composerImpl.endGroup(false);
        // If no value changed and nothing is forced, 2 records that the values are unchanged.
        if ((dirty & 14) == 0) {
            dirty |= 2;
        }
        // The mask 147 covers bits 1, 2, 16 and 128. A result of 146 means values, callback and
        // renderer are all unchanged and nothing is forced.
        if ((dirty & 147) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // the effect is keyed on the callback followed by every value
            SpreadBuilder spreadBuilder = new SpreadBuilder(2);
            ArrayList keyList = spreadBuilder.list;
            spreadBuilder.add(callback);
            spreadBuilder.addSpread(values);
            Object[] keys = keyList.toArray(new Object[keyList.size()]);
            boolean thisChanged = composerImpl.changedInstance(this);
            // Within the mask 112, a value of 32 means the callback changed.
            if ((dirty & 112) == 32) {
                callbackChanged = true;
            }
            boolean invalid = thisChanged | callbackChanged;
            Object remembered = composerImpl.rememberedValue();
            // The effect body is rebuilt only when the renderer or the callback changed.
            if (invalid || remembered == ComposerKeys.EMPTY) {
                remembered = new RendererCallback(this, callback, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            ComposerUtils.disposableEffect(keys, (Function1) remembered, composerImpl);
        }
        // A restart record gets a RestartLambda that holds this renderer, the values, the callback
        // and i.
        ScopeUpdateRecord scopeUpdateRecord = composerImpl.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateBlock = new RestartLambda(this, values, callback, i, 5);
        }
    }
}
