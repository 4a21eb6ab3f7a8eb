/*
 * Strategy that turns a query builder into the result of running it.
 */
package query;

public interface Resolver {
	Object resolve(QueryBuilder builder);
}
