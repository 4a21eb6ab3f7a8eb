package usecase

/** A use case over its [repository]: [execute] runs it with the caller's data. */
abstract class UseCase(val repository: Any?) {
    abstract suspend fun execute(data: Any?): Any?
}
