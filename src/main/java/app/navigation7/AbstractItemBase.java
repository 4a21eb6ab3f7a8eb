/*
 * Empty abstract base for Listed implementations, declaring no members.
 */
package app.navigation7;

public abstract class AbstractItemBase implements Listed {
}
