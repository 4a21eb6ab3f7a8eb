package mediaitems

import com.pl.rwc.core.data.entity.Video
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow
import models.Photo

/** A video's card of a rail; [relatedTags] and [relatedReferences] pick the videos its player suggests next. */
class VideoItem(
    val video: Video,
    val relatedTags: List<String>,
    val relatedReferences: List<String>,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindRow(viewHolder.root, video.title, null, video.thumbnailUrl)
}

/** A gallery's card of the photos rail. */
class PhotoItem(val photo: Photo) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindRow(viewHolder.root, photo.title, null, photo.images.firstOrNull())
}
