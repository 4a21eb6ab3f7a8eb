// Stands for requery's Return (io.requery.query.Return), as the tree's query/ copy names it: a query
// part that runs its query and gives the result.
package expression;

public interface Executable {
    Object get();
}
