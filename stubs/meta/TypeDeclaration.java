// Stands for requery's TypeDeclaration (io.requery.meta.TypeDeclaration): an entity type's declaration.
package meta;

public interface TypeDeclaration {
}
