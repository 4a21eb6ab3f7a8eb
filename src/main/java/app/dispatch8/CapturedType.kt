package app.dispatch8

import builtins.BuiltInsCatalog

import capture.CapturedConstructor

import descriptors.ClassifierDeclaration
import descriptors.TypeParameterDeclaration

import typesystem.TypeProjection

import workruntime.TypeExtensions

/**
 * A type with no descriptor, no parameters and no denotable form, identified by the projection it
 * was captured from.
 */
class CapturedType(
    @JvmField val typeProjection: TypeProjection,
    @JvmField var supertypesComputation: Function0<*>? = null,
    @JvmField val original: CapturedType? = null,
    @JvmField val typeParameter: TypeParameterDeclaration? = null,
) : CapturedConstructor {
    // Supertype list, computed once on first access.
    @JvmField val supertypesLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, ComputeLambda(0, this))

    override fun getDeclarationDescriptor(): ClassifierDeclaration? = null

    @Suppress("UNCHECKED_CAST")
    override fun getSupertypes(): Collection<Any?> = (supertypesLazy.value as List<Any?>?) ?: emptyList()

    override fun isDenotable(): Boolean = false

    override fun getProjection(): TypeProjection = typeProjection

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact CapturedType instances compare equal, never subclasses.
        if (CapturedType::class.java != other?.javaClass) return false
        other as CapturedType
        // Two instances are equal when they share a root, which is original if set and otherwise
        // the instance itself.
        return (original ?: this) === (other.original ?: other)
    }

    override fun getParameters(): List<Any?> = emptyList()

    /**
     * Uses the same root as equals, so a copy hashes like its original.
     */
    override fun hashCode(): Int = original?.hashCode() ?: super.hashCode()

    override fun getBuiltIns(): BuiltInsCatalog = TypeExtensions.builtIns(typeProjection.type())

    override fun toString(): String = "CapturedType($typeProjection)"
}
