/*
 * Holds one playlist entry's id, type, path and creation index, plus an optional Content value in
 * response.
 */
package com.pl.library.cms.content.database.models.playlist

import com.pl.library.cms.content.database.models.Content

data class PlaylistEntry(
  var id: Long = -1,
  var type: String? = null,
  var response: Content? = null,
  var createdIndex: Long = 0,
  var cmsPath: String = ""
)
