/*
 * Cast's expanded player screen, extended to show a media route button in its options menu.
 */
package com.pl.rwc.video.cast

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import res.R_id
import res.R_menu

class ExpandedControlsActivity : ExpandedControllerActivity() {

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // The parent's result is ignored; returning true always shows the menu.
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R_menu.media_route_menu, menu)
    CastButtonFactory.setUpMediaRouteButton(this, menu, R_id.media_route_menu_item)
    return true
  }
}
