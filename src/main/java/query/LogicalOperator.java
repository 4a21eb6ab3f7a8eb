/*
 * Operators that join query clauses: conjunction, disjunction and negation.
 */
package query;

public enum LogicalOperator {
	AND,
	OR,
	NOT
}
