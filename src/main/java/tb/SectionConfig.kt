package tb

/** How a list's section is laid out; the more menu's sections take the defaults. */
class SectionConfig
