package com.ixsafen.blazesdk.features.stories.apis

/**
 * Interface to declare API calls for stories. The stories' calls go through the stories
 * repository, which is not in the tree yet; no call is declared until a caller names one.
 */
interface StoriesApi
