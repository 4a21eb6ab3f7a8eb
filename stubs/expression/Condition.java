// Stands for requery's query Condition (io.requery.query.Condition), as the tree's query/ copy names it:
// the clause a query builder's child node holds.
package expression;

public interface Condition {
}
