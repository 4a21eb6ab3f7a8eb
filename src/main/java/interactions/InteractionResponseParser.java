/*
 * Parses a JSON answer posted by an interaction page and acts on it, inside a one-argument
 * coroutine lambda. invoke builds a fresh copy through create and runs its invokeSuspend at once
 * with Unit, so the body runs without suspending. The body decodes an InteractionAnswerResponse
 * with Gson. It hands any user response to onResponse and stores any new init data in
 * InteractionStatusRepository's static cache under the view's interactionId.
 */
package interactions;

import com.ixsafen.blazesdk.interactions.models.dto.InteractionAnswerResponse;
import com.ixsafen.blazesdk.shared.BlazeSDK;

import kotlin.jvm.functions.Function1;

public final class InteractionResponseParser extends d20.j_2 implements Function1 {
    public final Function1 $onResponse;
    public final String $responseJson;
    public final HtmlInteractionView view;

    public InteractionResponseParser(HtmlInteractionView htmlInteractionView, String str, Function1 function1, b20.e_2 continuation) {
        super(1, continuation);
        this.view = htmlInteractionView;
        this.$responseJson = str;
        this.$onResponse = function1;
    }

    @Override
    public final b20.e_2 create(b20.e_2 continuation) {
        return new InteractionResponseParser(this.view, this.$responseJson, this.$onResponse, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((InteractionResponseParser) create((b20.e_2) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        runtime.ResultKt.j(obj);
        String responseJson = this.$responseJson;
        Function1 onResponse = this.$onResponse;
        int stability = HtmlInteractionView.stability;
        HtmlInteractionView htmlInteractionView = this.view;
        // Sits outside the try, so a null view throws NullPointerException here instead of
        // reaching the catch.
        htmlInteractionView.getClass();
        try {
            // Null input makes fromJson return null, so the getter below throws; both that and
            // malformed JSON end up in the catch.
            InteractionAnswerResponse interactionAnswerResponse = new com.google.gson.Gson().fromJson(responseJson, InteractionAnswerResponse.class);
            String userResponse = interactionAnswerResponse.getUserResponse();
            if (userResponse != null) {
                onResponse.invoke(userResponse);
            }
            // Example: with interactionId id1 and newInitData X, the cache maps id1 to X. With no
            // interactionId nothing is cached, although onResponse has already run.
            String str = htmlInteractionView.interactionId;
            if (str != null) {
                String newInitData = interactionAnswerResponse.getNewInitData();
                if (newInitData != null) {
                    InteractionStatusRepository.initDataCache.put(str, newInitData);
                }
            }
        } catch (Exception e) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(e, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
