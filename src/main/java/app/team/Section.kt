package app.team

/**
 * A team page's sections, in the order of its pager (app/match's PagerAnalyticsAction tracks a
 * page by its ordinal): the latest content, the team's matches, its stats and its squad.
 */
enum class Section { Latest, Matches, Stats, Squad }
