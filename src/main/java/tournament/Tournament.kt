package tournament

/** The tournaments that the on-boarding can set up. */
enum class Tournament(val id: Long) {
    Default(0L),
    Rwc23(2023L),
}
