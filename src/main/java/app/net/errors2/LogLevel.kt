package app.net.errors2

/**
 * The level an error handler's line is printed at (its name leads the line).
 */
enum class LogLevel {
    Error
}
