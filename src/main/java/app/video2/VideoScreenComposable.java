/*
 * A parameterless composable body that renders the video screen from a fixed preview state. It
 * skips all work when nothing changed and the composer is skipping. Otherwise it builds a
 * VideoScreenState from VideoUiEntity.PREVIEW and remembers a Function1 and a Function0 inside a
 * replaceable group. It then passes the state and both callbacks to ScreenComposables.videoScreen.
 */
package app.video2;

import app.dispatch.ComposeEmptyKey;
import androidx.compose.runtime.Composer;
import app.dispatch.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.fieldref.VideoUiEntity;
import builders.BuilderHelper;
import functions.ComposableInvoker2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import previews.PreviewCallback;
import kotlin.Unit;
import screens.ScreenComposables;
import unnamed.ProviderSupplier;

public final class VideoScreenComposable implements ComposableInvoker2 {
    public static final VideoScreenComposable INSTANCE = new VideoScreenComposable();

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ComposerImpl skippingComposer;
        // 0xb masks bits 0, 1 and 3 of changed. For example, changed 2 gives 2 and may skip if the
        // composer is skipping, while changed 3 gives 3 and always recomposes.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skippingComposer = (ComposerImpl) composer).isSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            VideoScreenState state = new VideoScreenState(VideoUiEntity.PREVIEW, 122);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(833149762);
            Object remembered = composerImpl.rememberedValue();
            ComposeEmptyKey empty = ComposerCompanion.EMPTY;
            // The slot holds EMPTY only when nothing has been stored yet. The PreviewCallback is
            // therefore created once and reused on later recompositions.
            if (remembered == empty) {
                remembered = new PreviewCallback(23);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 callback = (Function1) remembered;
            Object rememberedAction = BuilderHelper.restartGroup(composerImpl, false, 833150306);
            // Same EMPTY check for the second slot, so the ProviderSupplier is also built once and
            // then reused.
            if (rememberedAction == empty) {
                rememberedAction = new ProviderSupplier(25);
                composerImpl.updateRememberedValue(rememberedAction);
            }
            Function0 action = (Function0) rememberedAction;
            composerImpl.end(false);
            ScreenComposables.videoScreen(state, callback, action, composerImpl, 440);
        }
        return Unit.INSTANCE;
    }
}
