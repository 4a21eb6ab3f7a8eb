package app.moments.analytics

import app.moments2.MomentLikeUpdate
import app.moments2.MomentsRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import content.show.Playable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The player's moments, those the repository stores under its entry (the player's id), with the
 * ads configuration type the player was opened with; again on each fetch of them.
 */
internal val MomentsPlayerViewModel.momentsWithAdsConfig: Flow<Pair<List<MomentModel>, BlazeMomentsAdsConfigType>>
    get() = MomentsRepository.moments.mapNotNull { it[playerId()] }.distinctUntilChanged().map { it to adsConfigType }

/** The moment's like as the user left it: kept by the repository and sent to the kit's API. */
internal suspend fun MomentsPlayerViewModel.updateMomentLikeStatus(moment: MomentModel) {
    MomentsRepository.flagged(moment.id, playerId(), moment.isLiked)
    MomentLikeUpdate(moment.id, moment.isLiked)()
}

/** The current moment was viewed: it is read from now on, and kept for the activity sync to send. */
internal suspend fun MomentsPlayerViewModel.updateMomentViewStatus() {
    val item = currentPlayable() ?: return
    val moment = (item.itemType as? Playable.PlayableMoment)?.moment ?: return
    item.isRead = true
    MomentsRepository.suspendIteration(listOf(moment.id))
}
