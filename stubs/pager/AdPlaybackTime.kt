// pager.adPlaybackTime: how far into an ad page the player is (inner layer of the stories kit, not
// in the tree): a video page's player position, an image page's none (its timer keeps the time).
package pager

import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType

fun Page.adPlaybackTime(position: Long): Long = if (type == PageType.VIDEO) position else 0L
