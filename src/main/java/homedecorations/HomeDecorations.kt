package homedecorations

import com.telvidor.main.R

/** Space around the feed's cards. */
class HomeSpacingDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_row, 4)

/** Space around the promos' placeholders. */
class PromoSpacingDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_placeholder, 8)

/** Space around the blocks' titles. */
class HeaderSpacingDecoration : ItemTypeSpacingDecoration(R.layout.item_rwc23_home_title, 8)
