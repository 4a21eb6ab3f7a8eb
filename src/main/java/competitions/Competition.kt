package competitions

/** The competitions whose content the screens show; a tournament's [tag] names its CMS references. */
sealed class Competition {
    enum class Tournament(val tag: String) { RWC_2023("rwc-2023") }
}
