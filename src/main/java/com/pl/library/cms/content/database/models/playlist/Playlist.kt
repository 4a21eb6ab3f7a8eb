/*
 * Models a playlist as a Content record with an optional cover item and a collection of
 * PlaylistEntry items; every field has a default, so an instance can be created empty and filled
 * in afterwards.
 */
package com.pl.library.cms.content.database.models.playlist

import com.pl.library.cms.content.database.models.Content
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/**
 * Unset ids default to -1, except coverItemId, which defaults to 0; updatedAt takes the clock time
 * when the instance is constructed.
 */
data class Playlist(
  override  var  id: Long = -1,
  override var  type: String? = null,
  override var  tags: Collection<Tag>? = null,
  override var  references: Collection<Reference>? = null,
  override var  subtitle: String? = null,
  override var  createdIndex: Long = 0,
  override var  cmsPath : String = "",
  override var  title: String? = null,
  override var  description: String? = null,
  override var  leadMediaId: Long = -1,
  override var  updatedAt :Long = System.currentTimeMillis(),
  override var  onDemandUrl: String? = null,
  var coverItem: Content? = null,
  var items : Collection<PlaylistEntry>? = null,
  var date : String? = null,
  var coverItemId: Long? = 0,
  var coverItemType: String? = null
): Content
