package mediadecoration

import com.telvidor.main.R
import homedecorations.ItemTypeSpacingDecoration

/** Space around the feed's rails. */
class MediaItemDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_carousel, 0)
