/*
 * Holds one widget property; its toString prints the fields under the name Property1.
 */
package app.screen

data class LabeledProperty(val label: String?, val name: String?, val type: String?, val value: String?) {
    override fun toString(): String =
        "Property1(label=$label, name=$name, type=$type, value=$value)"
}
