// Stands for requery's EntityModel as the query builder holds it (io.requery.meta.EntityModel).
package meta;

public interface Model {
}
