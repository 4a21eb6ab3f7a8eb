package matchdecoration

import com.telvidor.main.R
import homedecorations.ItemTypeSpacingDecoration

/** Space between the match cards of a rail. */
class MatchCarouselDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_match, 4)
