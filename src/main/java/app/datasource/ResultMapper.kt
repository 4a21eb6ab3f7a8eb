/*
 * Adapts a caller's callback so that other result types can be fed into it. Each extension wraps
 * the receiver in a new lambda that converts each incoming value and then invokes the original
 * callback once. Most of these extensions collapse any success to Success(Unit) and replace errors
 * with an ENTRY_POINT error that carries a fixed reason. The returned lambda is handed to whatever
 * produces results, and the receiver only ever sees the converted form.
 */
package app.datasource

import app.content5.Link
import app.navigation7.ClickHeaderPromo
import app.network.errors.BlazeInternalError
import app.network.errors.BlazeInternalSuccess
import app.network.errors.InternalResult
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * A Success holding an empty list is turned into a NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE error, so
 * Success(emptyList()) reaches the caller as an Error, while Success(listOf(x)) becomes
 * Success(Unit). An upstream error message is kept when it is non-null.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapContentListResult(): (BlazeResult<List<*>>) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeResult.Error -> BlazeResult.Error(
            domain = ErrorDomain.ENTRY_POINT,
            reason = ErrorReason.FAILED_FETCHING_CONTENT,
            message = result.message ?: "failed fetching content"
        )

        is BlazeResult.Success -> {
            // an empty list means there is no content for the data source
            if (result.value.isEmpty())  {
                BlazeResult.Error(
                    domain = ErrorDomain.ENTRY_POINT,
                    reason = ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                    message = "There are no results found for the provided dataSourceType"
                )
            } else {
                BlazeResult.Success(Unit)
            }
        }
    }
    this.invoke(mapped)
}

/**
 * Only the reason changes from the content mappers; a non-null upstream message is preserved, and
 * the success payload is dropped.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapPlayVideosResult(): (BlazeResult<*>) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeResult.Error -> BlazeResult.Error(
            domain = ErrorDomain.ENTRY_POINT,
            reason = ErrorReason.FAILED_PLAYING_VIDEO,
            message = result.message ?: "failed Playing videos"
        )

        is BlazeResult.Success -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}

/**
 * Unlike mapContentListResult, this discards the upstream error message and always uses the fixed
 * text.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapFetchContentResult(): (BlazeResult<*>) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeResult.Error -> BlazeResult.Error(
            domain = ErrorDomain.ENTRY_POINT,
            reason = ErrorReason.FAILED_FETCHING_CONTENT,
            message = "failed fetching content"
        )

        is BlazeResult.Success -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}

/**
 * The upstream error message is discarded here as well, so callers only ever see the fixed text.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapPlayStoriesResult(): (BlazeResult<*>) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeResult.Error -> BlazeResult.Error(
            domain = ErrorDomain.ENTRY_POINT,
            reason = ErrorReason.FAILED_PLAYING_STORY,
            message = "failed Playing stories"
        )

        is BlazeResult.Success -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}

internal fun ((BlazeResult<Unit>) -> Unit).mapPlayMomentsResult(): (BlazeResult<*>) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeResult.Error -> BlazeResult.Error(
            domain = ErrorDomain.ENTRY_POINT,
            reason = ErrorReason.FAILED_PLAYING_MOMENT,
            message = result.message ?: "failed Playing moments"
        )

        is BlazeResult.Success -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}

/**
 * Keeps the internal error's reason and message but forces the UNIVERSAL_LINK domain, whatever
 * domain the internal error carried.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapToUniversalLinkResponse(): (InternalResult) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeInternalError -> BlazeResult.Error(
            domain = ErrorDomain.UNIVERSAL_LINK,
            reason = result.reason,
            message = result.message
        )

        is BlazeInternalSuccess -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}

/**
 * parentId is stringified, a null promoUrl is replaced with an empty string, and isExternal passes
 * through unchanged.
 */
internal fun ((ClickHeaderPromo) -> Unit).mapToHeaderPromoAction(): (Link) -> Unit = { result ->
    this.invoke(ClickHeaderPromo(result.parentId.toString(), result.promoUrl.orEmpty(),  result.isExternal))
}

/**
 * Forwards the Link untouched; the only effect is wrapping the receiver in a fresh lambda of the
 * same type.
 */
internal fun ((Link) -> Unit).mapToOrgAction(): (Link) -> Unit = { result ->
    this.invoke(result)
}

/**
 * Copies domain, reason and message from the internal error as they are, unlike
 * mapToUniversalLinkResponse, which overrides the domain.
 */
internal fun ((BlazeResult<Unit>) -> Unit).mapToInternalResponse(): (InternalResult) -> Unit = { result ->
    val mapped = when(result) {
        is BlazeInternalError -> BlazeResult.Error(
            domain = result.domain,
            reason = result.reason,
            message = result.message
        )

        is BlazeInternalSuccess -> BlazeResult.Success(Unit)
    }
    this.invoke(mapped)
}
