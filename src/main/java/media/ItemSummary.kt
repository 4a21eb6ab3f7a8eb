package media

/** A callback handed one value, as app.init.NoOpListener implements it. */
interface ItemSummary {
    fun invoke(value: Any?)
}
