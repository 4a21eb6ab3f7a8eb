// collect.IntVisitor: a library's visitor of the ints a collect.IntContainer holds, called once a
// value in order, under the name the decompiled code uses.
package collect

interface IntVisitor {
    fun visit(container: IntContainer, value: Int)
}
