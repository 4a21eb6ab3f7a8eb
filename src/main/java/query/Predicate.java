/*
 * Base for query clauses that keep an owning condition and a joining operator; equality and
 * hashing rest on just these two values.
 */
package query;

import java.util.Arrays;
import java.util.Set;

import java.util.Objects;
import expression.Condition;

public abstract class Predicate {
	public final Condition owner;

	public final LogicalOperator operator;

	public Predicate(Set types, Condition junction, LogicalOperator operator) {
		this.owner = junction;
		this.operator = operator;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public final boolean equals(Object obj) {
		if (!(obj instanceof Predicate)) {
			return false;
		}
		Predicate other = (Predicate) obj;
		// Objects.equals treats two null operators as equal, so two first children, each with a
		// null operator and an equal condition, compare equal.
		return Objects.equals(operator, other.operator)
		       && Objects.equals(owner, other.owner);
	}

	public final int hashCode() {
		return Arrays.hashCode(new Object[]{operator, owner});
	}
}
