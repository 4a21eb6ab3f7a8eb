package app.dispatch8

import resolve.OverridingChecker

import typesystem.TypeCheckState
import typesystem.TypeEquality
import typesystem.TypeNode
import typesystem.UnwrappedTypeNode

class SubtypeChecker : TypeChecker {
    /**
     * One shared preparator is used for every check.
     */
    @JvmField val state: TypePreparator = TypePreparator.INSTANCE
    @JvmField val kotlinTypeRefiner = OverridingChecker(OverridingChecker.DEFAULT)

    // The trailing 6 is the mask of defaulted optional arguments.
    override fun equalTypes(a: TypeNode, b: TypeNode): Boolean =
        TypeEquality.equalTypes(TypeCheckStates.create(false, state, 6), a.unwrap(), b.unwrap())

    /**
     * A fresh check state is built per call, so no state carries over between checks. Both types
     * are unwrapped before comparison.
     */
    override fun isSubtypeOf(subtype: TypeNode, supertype: TypeNode): Boolean {
        val checkState: TypeCheckState = TypeCheckStates.create(true, state, 6)
        val unwrappedSubtype: UnwrappedTypeNode = subtype.unwrap()
        val unwrappedSupertype: UnwrappedTypeNode = supertype.unwrap()
        return TypeEquality.isSubtypeOf(TypeEquality.INSTANCE, checkState, unwrappedSubtype, unwrappedSupertype)
    }
}
