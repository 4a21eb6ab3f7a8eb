package app.consent.support

/**
 * One class under which the shrinker merged holders of one [owner]: a class scope's cached
 * members (the owner is the scope), an animation spec bound to its converter (the owner is the
 * spec), the work database's dependency DAO, whose owner is the [database] it runs its
 * [deleteStatement] on, and the widget loader's source of its query client (the owner).
 */
class MemberScopeCache(@JvmField val owner: Any?) : app.anim.BoundSpec {
    /** The DAO's database: the owner it was made for. */
    @JvmField
    val database: Any? = owner

    /** The DAO's prepared delete statement, set where the DAO is made. */
    @JvmField
    var deleteStatement: Any? = null

    /** The widget loader's source: the screen query's client (the owner), the same for every slot. */
    fun clientFor(slotId: String): com.apollographql.apollo3.ApolloClient = owner as com.apollographql.apollo3.ApolloClient
}
