// collect.IntContainer: a library's container of ints, handed to each collect.IntVisitor call,
// under the name the decompiled code uses.
package collect

interface IntContainer
