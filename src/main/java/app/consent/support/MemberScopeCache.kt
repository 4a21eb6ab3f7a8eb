package app.consent.support

/**
 * One class under which the shrinker merged holders of one [owner]: a class scope's cached
 * members (the owner is the scope), an animation spec bound to its converter (the owner is the
 * spec), and the work database's dependency DAO, whose owner is the [database] it runs its
 * [deleteStatement] on.
 */
class MemberScopeCache(@JvmField val owner: Any?) {
    /** The DAO's database: the owner it was made for. */
    @JvmField
    val database: Any? = owner

    /** The DAO's prepared delete statement, set where the DAO is made. */
    @JvmField
    var deleteStatement: Any? = null
}
