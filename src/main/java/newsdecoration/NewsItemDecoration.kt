package newsdecoration

import com.telvidor.main.R
import homedecorations.ItemTypeSpacingDecoration

/** Space around the placeholders of the news grid. */
class NewsItemDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_placeholder, 4)
