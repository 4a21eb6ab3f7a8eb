/*
 * Reports that preparing content is refused for a given data source type. When run, it passes the
 * stored callback a BlazeResult.Error in the CONTENT_PREPARATION domain with reason
 * ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE. The message names the type and tells the caller to play the
 * content directly. It returns Unit at once and never suspends.
 */
package app.moments2;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

// Function1, SuspendLambda. PrepareNotSupportedLambda — Suspend lambda; constructs an illegal prepare error result and invokes the stored callback.
public final class PrepareNotSupportedLambda extends SuspendLambda implements Function1<Object, Object> {
   public final Function1 callback;
   public final BlazeDataSourceType dataSourceType;

   public PrepareNotSupportedLambda(Function1 callback, BlazeDataSourceType dataSourceType, Continuation completion) {
      // The 1 is the arity; this lambda takes only a continuation.
      super(1, completion);
      this.callback = callback;
      this.dataSourceType = dataSourceType;
   }

   public final Continuation create(Continuation completion) {
      // Copies both the callback and the data source type into the new instance, so each run
      // reports the same type.
      return new PrepareNotSupportedLambda(this.callback, this.dataSourceType, completion);
   }

   public final Object invoke(Object completion) {
      return ((PrepareNotSupportedLambda)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If a failure result arrives, its exception is rethrown and no error reaches the callback.
      ResultKt.throwOnFailure(result);
      Function1 target = this.callback;
      // The type is joined into the message through string concatenation, so a null type appears
      // as the text "null".
      BlazeResult.Error error = new BlazeResult.Error(ErrorDomain.CONTENT_PREPARATION, ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE, "Preparing is not supported when using " + this.dataSourceType + ". You need to proceed to play the content directly.", (Throwable)null);
      target.invoke(error);
      return Unit.INSTANCE;
   }
}
