// Stands for requery's Supplier (io.requery.util.function.Supplier), as the tree's query/ copy names it.
package function;

public interface Provider {
    Object get();
}
