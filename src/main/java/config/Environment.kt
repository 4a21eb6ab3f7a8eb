package config

/**
 * The backend environment the app talks to; typeName is the value stored in the settings. Dev and
 * Staging use the QA projects, Prod the production ones.
 */
enum class Environment(val typeName: String) {
    Dev("Development"),
    Staging("Staging"),
    Prod("Production"),
}
