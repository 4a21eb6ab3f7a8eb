// Stands for requery's Aliasable (io.requery.query.Aliasable), as the tree's query/ copy names it.
package expression;

public interface Aliasable {
    String getAlias();
}
