/*
 * Keeps the paused state of the companion's internalPrepareVideos call so it can resume where it
 * stopped. The fields carry the call's inputs and progress across the pause. When resumed,
 * invokeSuspend saves the incoming value and re-enters internalPrepareVideos with this object.
 */
package com.ixsafen.blazesdk.features.videos.container;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareVideosContinuation extends ContinuationImpl {

  public BlazeCachingLevel cachingLevel;
  public String cacheKey;
  public BlazeDataSourceType dataSourceType;
  public boolean shouldCache;
  public boolean allowPrefetch;
  public Object result;
  /**
   * Step to resume at; the high bit is set on resume, so label 2 becomes 0x80000002.
   */
  public int stateLabel;

  public final BlazeVideosPlayerContainer.Companion container;

  public PrepareVideosContinuation(BlazeVideosPlayerContainer.Companion companion, Continuation continuation) {
    super(continuation);
    this.container = companion;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks a resumed call so the suspend function picks up its saved state
    this.stateLabel |= Integer.MIN_VALUE;
    // Only the continuation passes real information; the remaining arguments are null or false.
    return this.container.internalPrepareVideos(
        null,
        null,
        null,
        false,
        false,
        this
    );
  }
}
