/*
 * Gathers the data-access objects for stored content in one abstract class, with one abstract
 * property for each kind: news, playlists, references and tags, promos with photos, videos, and
 * quizzes. A subclass must supply every property, and callers pick the DAO that matches the rows
 * they read or write.
 */
package com.pl.library.cms.content.database

import b.p.f_2
import com.pl.library.cms.content.database.dao.common.references.ReferenceDao
import com.pl.library.cms.content.database.dao.common.references.ReferenceJoinDao
import com.pl.library.cms.content.database.dao.common.tags.TagDao
import com.pl.library.cms.content.database.dao.common.tags.TagJoinDao
import com.pl.library.cms.content.database.dao.news.NewsDao
import com.pl.library.cms.content.database.dao.photo.PhotoDao
import com.pl.library.cms.content.database.dao.photo.PhotoVariantDao
import com.pl.library.cms.content.database.dao.playlist.PlaylistDao
import com.pl.library.cms.content.database.dao.playlist.PlaylistEntryDao
import com.pl.library.cms.content.database.dao.playlist.PromoDao
import com.pl.library.cms.content.database.dao.quiz.QuizDao
import com.pl.library.cms.content.database.dao.quiz.ReferenceLinkDao
import com.pl.library.cms.content.database.dao.video.VideoDao
import com.pl.library.cms.content.database.dao.video.VideoVariantDao

/** Database containing all content info. */
abstract class ContentDatabase : f_2() {

    // news
    abstract val newsDao: NewsDao

    // playlists
    abstract val playlistDao: PlaylistDao
    /**
     * Playlist entries have their own DAO, separate from the playlist rows.
     */
    abstract val playlistEntryDao: PlaylistEntryDao

    // references
    abstract val referenceDao: ReferenceDao
    /**
     * References and their joins to content are reached through two separate DAOs.
     */
    abstract val referenceJoinDao: ReferenceJoinDao
    abstract val tagDao: TagDao
    /**
     * Tag joins are likewise separate from the tag rows.
     */
    abstract val tagJoinDao: TagJoinDao

    // promos
    abstract val promoDao: PromoDao
    /**
     * Photos are grouped under promos here.
     */
    abstract val photoDao: PhotoDao
    abstract val photoVariantDao: PhotoVariantDao

    // videos
    abstract val videoDao: VideoDao
    /**
     * Video variants are kept apart from the video rows.
     */
    abstract val videoVariantDao: VideoVariantDao

    // quizzes
    abstract val quizDao: QuizDao
    /**
     * Reference links are grouped with quizzes.
     */
    abstract val referenceLinkDao: ReferenceLinkDao

}
