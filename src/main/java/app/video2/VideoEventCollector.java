/*
 * A two-argument suspend lambda for BlVideoViewModel whose body depends on its variant. create
 * builds a fresh copy with the same view model and a normalised variant, and stores the incoming
 * value. invoke calls create and then runs invokeSuspend once on that copy, passing Unit. The body
 * reads the stored value and updates the view model's state. The load branch can also emit a
 * TextEvent built from the video key.
 */
package app.video2;

import androidx.lifecycle.AnalyticsTrackers;
import app.article.ErrorLambda;
import app.entity.TeamEntity;
import app.fieldref.VideoUiEntity;
import app.onboarding.notification.ViewModelActionLambda;
import app.result2.Failure;
import app.result2.LoadResult;
import app.result2.ResultState;
import app.result2.Success;
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel;
import content2.VideoEntity;
import coroutineinternal.SuspendLambda;
import kotlin.coroutines.Continuation;
import functions.ComposableInvoker2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import onboarding.events.TextEvent;
import runtime.LongPair;
import runtime.ResultKt;
import kotlin.Unit;

// variant 0 collects load results, any other variant collects text input.
public final class VideoEventCollector extends SuspendLambda implements ComposableInvoker2 {
    /**
     * The argument captured by create. invokeSuspend reads it as a LoadResult for variant 0 and as
     * a String otherwise.
     */
    public Object value;
    public final int variant;
    public final BlVideoViewModel viewModel;

    public VideoEventCollector(BlVideoViewModel model, Continuation continuation, int variant) {
        // Arity 2 matches invoke's two parameters: the incoming value and the continuation.
        super(2, continuation);
        this.variant = variant;
        viewModel = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Variant 0 stays 0, and every other variant is normalised to 1. invokeSuspend treats all
        // non-zero values alike, so the behaviour is kept.
        switch (variant) {
            case 0:
                {
                    VideoEventCollector collector = new VideoEventCollector(viewModel, continuation, 0);
                    collector.value = value;
                    return collector;
                }
            default:
                {
                    VideoEventCollector collector = new VideoEventCollector(viewModel, continuation, 1);
                    collector.value = value;
                    return collector;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The casts throw ClassCastException if variant 0 receives something other than a
        // LoadResult, or another variant receives something other than a String. The copy's own
        // result is discarded and Unit is returned.
        switch (variant) {
            case 0:
                {
                    VideoEventCollector collector = (VideoEventCollector) create((LoadResult) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    VideoEventCollector collector = (VideoEventCollector) create((String) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        BlVideoViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    LoadResult loadResult = (LoadResult) this.value;
                    // A Success carries a LongPair whose first element is cast to TeamEntity and
                    // whose second to a nullable VideoUiEntity.
                    if (loadResult instanceof Success) {
                        LongPair pair = (LongPair) ((Success) loadResult).value;
                        VideoUiEntity current = (VideoUiEntity) pair.second;
                        if (current != null) {
                            VideoUiEntity.copyDefault(current, null, null, ((TeamEntity) pair.first).id, false, 23);
                        }
                        // The whole pair and the view model are handed to the state update through
                        // a ViewModelActionLambda.
                        viewModel.updateState(new ViewModelActionLambda(3, pair, viewModel));
                        AnalyticsTrackers effects = viewModel.effects;
                        VideoUiEntity entity = (VideoUiEntity) pair.second;
                        VideoEntity video;
                        String key;
                        // With no entity, or an entity without a video, the key falls back to a
                        // blank string, so a TextEvent is still built on every Success.
                        if (entity != null && (video = entity.video) != null) {
                            key = video.key;
                        } else {
                            key = "";
                        }
                        com.bumptech.glide.c_2.d0(effects, new TextEvent(key));
                    }
                    // This is a separate check, not an else-if. A LoadResult that is neither
                    // Success nor Failure skips both branches and only Unit is returned.
                    if (loadResult instanceof Failure) {
                        ResultState error = ((Failure) loadResult).error;
                        viewModel.updateState(new ErrorLambda(error, 4));
                    }
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // A zero-length String leaves state untouched. Any String of length 1 or more,
                    // for example "a", triggers a VideoStateLambda update.
                    if (((String) this.value).length() > 0) {
                        viewModel.updateState(new VideoStateLambda(0, viewModel));
                    }
                    return unit;
                }
        }
    }
}
