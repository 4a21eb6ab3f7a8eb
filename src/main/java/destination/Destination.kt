package destination

/** The steps an e-mail check leads on to; sent as the ordinal. */
enum class Destination { VerifyEmail }
