package app.main

import app.cache.AnalyticsProvider
import app.team.TeamUiEntity
import com.bumptech.glide.c_2

/** The team's code (its abbreviation, "ENG"), as the tab bar and the menu name it. */
val TeamUiEntity.code: String get() = abbr

/** The team's crest, the Team tab's icon. */
val TeamUiEntity.iconRes: Int get() = crestResId

/** Hands an analytics event to the provider's trackers. */
fun AnalyticsProvider.track(event: Any) = c_2.d0(provider, event)
