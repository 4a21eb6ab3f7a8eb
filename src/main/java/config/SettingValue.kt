package config

/** A stored setting as read: [value] is null while none is stored. */
data class SettingValue(val value: String?)
