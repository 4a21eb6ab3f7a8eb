/*
 * Holds one screen property's label, name, type and value, each nullable.
 */
package app.screen

data class Property(val label: String?, val name: String?, val type: String?, val value: String?)
