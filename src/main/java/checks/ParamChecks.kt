package checks

/**
 * The parameter checks a compiled composable lambda starts with: its receiver and argument must
 * not be null (its changed flags, a Number, are only read).
 */
object ParamChecks {
    @JvmStatic
    fun checkParameters(changed: Number, receiver: Any?, receiverName: String, argument: Any?, argumentName: String) {
        changed.toInt()
        checkNotNull(receiver) { "Parameter specified as non-null is null: $receiverName" }
        checkNotNull(argument) { "Parameter specified as non-null is null: $argumentName" }
    }
}
