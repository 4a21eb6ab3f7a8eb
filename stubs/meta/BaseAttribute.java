// Stands for requery's BaseAttribute (io.requery.meta.BaseAttribute): an attribute and the type that
// declares it.
package meta;

public abstract class BaseAttribute implements Attribute {
    public TypeDeclaration declaringType;
}
