package injection

/**
 * An owner of an injection component: the application holds the app-wide one, each activity that
 * injects itself holds its own.
 */
interface ComponentProvider {
    fun generatedComponent(): Any
}
