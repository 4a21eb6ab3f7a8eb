/*
 * Holds the suspended state of the companion's internalPrepareMoments call so the call can carry
 * on after a pause. The fields keep its inputs and progress while it is paused. On resume,
 * invokeSuspend stores the resume value and calls internalPrepareMoments again with this object.
 */
package com.ixsafen.blazesdk.features.moments.container;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareMomentsContinuation extends ContinuationImpl {

  public BlazeCachingLevel cachingLevel;
  public String cacheKey;
  public BlazeDataSourceType dataSourceType;
  public boolean allowPrefetch;
  public boolean shouldCache;
  public Object result;
  /**
   * Step to continue from; resuming sets the high bit, so label 1 becomes 0x80000001.
   */
  public int stateLabel;

  public final BlazeMomentsPlayerContainer.Companion container;

  public PrepareMomentsContinuation(BlazeMomentsPlayerContainer.Companion companion, Continuation continuation) {
    super(continuation);
    this.container = companion;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks a resumed call so the suspend function picks up its saved state
    this.stateLabel |= Integer.MIN_VALUE;
    // Only the continuation carries information here; every other argument is null or false.
    return this.container.internalPrepareMoments(
        null,
        null,
        null,
        false,
        false,
        this
    );
  }
}
