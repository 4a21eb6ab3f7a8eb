// Stands for requery's EntityModel (io.requery.meta.EntityModel): the model's type for an entity class.
package meta;

public interface EntityModel extends Model {
    Type typeOf(Class entityClass);
}
