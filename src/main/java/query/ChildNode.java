package query;

import java.util.Set;

import expression.Condition;
import expression.Executable;

public final class ChildNode extends Predicate implements QueryNode, Executable {
	public final QueryBuilder builder;

	/**
	 * Constructs a new instance.
	 *
	 * @param builder  the parent builder
	 * @param types    the nodes of this sub-clause
	 * @param owner    the condition
	 * @param operator the operator
	 */
	public ChildNode(QueryBuilder builder, Set types, Condition owner, LogicalOperator operator) {
		super(types, owner, operator);
		this.builder = builder;
	}

	public final QueryBuilder getBuilder() {
		return this.builder;
	}

	/**
	 * Executes the parent query-builder through its resolver.
	 *
	 * @return the result of resolving the parent query-builder
	 */
	public final Object get() {
		// Resolving a child runs the whole parent query, not just this clause.
		QueryBuilder builder = this.builder;
		return builder.parent.resolve(builder);
	}

	/**
	 * Returns the alias of this node; there is none.
	 *
	 * @return {@code null}
	 */
	public final String getAlias() {
		// Throws NullPointerException if builder is null; otherwise the result is always null.
		this.builder.getClass();
		return null;
	}
}
