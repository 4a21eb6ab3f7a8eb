package com.pl.library.cms.content.database

import b.p.f_2
import com.pl.library.cms.content.database.dao.article.ArticleDao
import com.pl.library.cms.content.database.dao.media.MediaDao
import com.pl.library.cms.content.database.dao.media.MediaFileDao
import com.pl.library.cms.content.database.dao.playlist.PlaylistDao
import com.pl.library.cms.content.database.dao.playlist.PlaylistItemDao
import com.pl.library.cms.content.database.dao.promos.photo.PhotoDao
import com.pl.library.cms.content.database.dao.promos.photo.PhotoItemDao
import com.pl.library.cms.content.database.dao.promos.promo.PromoDao
import com.pl.library.cms.content.database.dao.promos.promo.PromoItemDao
import com.pl.library.cms.content.database.dao.references.ReferenceDao
import com.pl.library.cms.content.database.dao.references.TagDao
import com.pl.library.cms.content.database.dao.references.TagLinkDao
import com.pl.library.cms.content.database.dao.video.VideoDao
import com.pl.library.cms.content.database.dao.video.VideoItemDao

/** Database containing all content info. */
abstract class ContentDatabase : f_2() {

    // playlists
    abstract val playlistDao: PlaylistDao
    /**
     * Each abstract property exposes one DAO, and the database subclass supplies the instances.
     */
    abstract val playlistItemDao: PlaylistItemDao

    // articles
    abstract val articleDao: ArticleDao

    // references
    abstract val referenceDao: ReferenceDao
    abstract val tagDao: TagDao
    abstract val tagLinkDao: TagLinkDao

    // media
    abstract val mediaDao: MediaDao
    abstract val mediaFileDao: MediaFileDao

    // promos
    abstract val promoDao: PromoDao
    abstract val promoItemDao: PromoItemDao
    abstract val photoDao: PhotoDao
    abstract val photoItemDao: PhotoItemDao

    // videos
    abstract val videoDao: VideoDao
    abstract val videoItemDao: VideoItemDao

}
