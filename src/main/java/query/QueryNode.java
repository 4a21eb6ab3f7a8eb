/*
 * Contract for query parts that can return the builder they belong to.
 */
package query;

public interface QueryNode {
	QueryBuilder getBuilder();
}
