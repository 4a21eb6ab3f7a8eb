/*
 * Abstract predicate base whose types, owning condition and operator are all null.
 */
package query;

import expression.Aliasable;
import expression.Executable;
import function.Provider;

public abstract class SelectorBase
		extends Predicate
		implements QueryNode, Executable, Provider, Aliasable {
	protected SelectorBase() {
		super(null, null, null);
	}
}
