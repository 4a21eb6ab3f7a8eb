// Stands for requery's Type (io.requery.meta.Type): an entity type of the model.
package meta;

public interface Type extends TypeDeclaration {
}
