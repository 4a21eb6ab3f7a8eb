// s50.UnknownFieldException: kotlinx.serialization.UnknownFieldException, under the name the decompiled code uses.
package s50

internal typealias UnknownFieldException = kotlinx.serialization.UnknownFieldException
