package mediacarousel

import com.telvidor.main.R
import homedecorations.ItemTypeSpacingDecoration

/** Space between the video and photo cards of a rail. */
class MediaCarouselDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_row, 4)
