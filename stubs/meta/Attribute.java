// Stands for requery's Attribute (io.requery.meta.Attribute): an entity's attribute in a query.
package meta;

public interface Attribute {
}
