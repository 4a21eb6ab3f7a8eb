/*
 * Pairs a Transformer with an input class and an output class, all fixed at construction, with no
 * behaviour of its own.
 */
package trackname;

public final class TransformerEntry  {
    public final Transformer transformer;
    public final Class inputType;
    public final Class outputType;
    public TransformerEntry(Class inputType, Class outputType, Transformer transformer) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transformer = transformer;
    }
}
