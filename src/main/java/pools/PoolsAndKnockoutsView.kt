package pools

/** The pools and knockouts screen as its presenter sees it: its pages take the data from the presenter. */
interface PoolsAndKnockoutsView
