package la

/** The competitions the app's content belongs to. */
object Competition {

    /** A tournament, by the code its content and videos are filed under. */
    enum class Tournament(val code: String) {
        RWC_2023("2023"),
    }
}
