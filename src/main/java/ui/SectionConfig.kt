package ui

/** One section of a tab as the tab shows it; a tab may hand back another in its configureSection. */
class SectionConfig(val section: Section)
