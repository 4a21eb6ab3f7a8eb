package config

/** What a list screen shows beside its items: at most [maxItems] rows (0: all). */
data class AppConfig(val maxItems: Int = 0)
