package app.stories.player2;

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType;
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import runtime.ResultKt;


/**
 * Loads the stored stories for the view model, maps each one to its UI model and passes the list on together
 * with the ads config.
 */
public final class LoadStoriesJob extends d20.j_2 implements Function1 {

    public final StoryPlayerViewModel viewModel;
    public final BlazeStoriesAdsConfigType adsConfigType;

    public LoadStoriesJob(StoryPlayerViewModel storyPlayerViewModel, BlazeStoriesAdsConfigType blazeStoriesAdsConfigType, b20.e_2 continuation) {
        super(1, continuation);
        viewModel = storyPlayerViewModel;
        adsConfigType = blazeStoriesAdsConfigType;
    }

    @Override
    public final b20.e_2 create(b20.e_2 continuation) {
        return new LoadStoriesJob(viewModel, adsConfigType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        b20.e_2 continuation = (b20.e_2) obj;
        LoadStoriesJob loadStoriesJob = new LoadStoriesJob(viewModel, adsConfigType, continuation);
        kotlin.Unit unit = Unit.INSTANCE;
        // The job's own return value is ignored; invoke always returns unit.
        loadStoriesJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.j(obj);
        StoryPlayerViewModel storyPlayerViewModel = viewModel;
        StoriesRepositoryImpl storiesRepositoryImpl = storyPlayerViewModel.getRepository();
        String storiesKey = storyPlayerViewModel.getPlaylistKey();
        // getStories is static, but this call still throws NullPointerException when the
        // repository is null.
        storiesRepositoryImpl.getClass();
        Iterable iterable = StoriesRepositoryImpl.getStories(storiesKey);
        // Capacity hint only; the list grows as needed while the loop fills it.
        ArrayList arraylist = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Keeps repository order, so the repository step sees UI models in stored order.
        for (StoryModel storyModel : (Iterable<StoryModel>) iterable) {
            Object storyUiModel = com.bumptech.glide.StoryPlaylists.W(storyModel);
            arraylist.add(storyUiModel);
        }
        // An empty repository still reaches initiateRepository, with an empty list.
        storyPlayerViewModel.initiateRepository(adsConfigType, arraylist);
        return Unit.INSTANCE;
    }
}
