/*
 * Collects a query's kind, value assignments, conditions, child clauses, limit and selected types,
 * and hands itself to its Resolver when get runs. Child clauses are ChildNode objects pointing
 * back to this builder: the first has no operator and later ones use AND. Selected types come from
 * classes resolved through the entity model or, on first read, from the attributes in the value
 * map or in the default types. Equality and hashing cover kind, default types, values, children,
 * conditions and limit.
 */
package query;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import java.util.Objects;
import app.anim.HashCodeHelper;
import expression.Aliasable;
import expression.AliasedExpression;
import expression.Condition;
import expression.Executable;
import expression.Expression;
import function.Provider;
import meta.Attribute;
import meta.BaseAttribute;
import meta.EntityModel;
import meta.Model;
import meta.Type;
import meta.TypeDeclaration;

public final class QueryBuilder
		implements Provider, Aliasable, Executable, Expression, QueryNode {
	public final int kind;

	public final Model factory;
	/**
	 * Contains the children of this query-builder.
	 */
	public LinkedHashSet<ChildNode> children;

	public int state;

	public LinkedHashSet<Expression> conditions;
	public LinkedHashMap valueMap;
	public Set defaultTypes;
	public Integer limit;
	public LinkedHashSet classes;
	public LinkedHashSet selectedTypes;

	public Resolver parent;

	/**
	 * Constructs a new statement with the given owner.
	 *
	 * @param parent {@link Resolver} owning this builder
	 */
	public QueryBuilder(int kind, Model registry, Resolver parent) {
		// A zero kind is rejected by throwing null, which raises a NullPointerException.
		if (kind == 0) {
			throw null;
		}
		this.kind = kind;
		this.factory = registry;
		this.parent = parent;

		// children starts as an empty set, so addChild's null check matters only if the public
		// field is later set to null.
		children = new LinkedHashSet<>();
	}

	public final Expression getInnerExpression() {
		return null;
	}

	public final int getExpressionType() {
		return 7;
	}

	public final Class getClassType() {
		return QueryBuilder.class;
	}

	public final QueryBuilder getBuilder() {
		return this;
	}

	/**
	 * Resolves the given classes to types and adds them to the selected types.
	 */
	public final void bindClasses(Class... classes) {
		// Each call replaces the classes set but adds to selectedTypes, so types from earlier
		// calls stay selected.
		this.classes = new LinkedHashSet<>();
		for (Class c : classes) {
			// The registry must be an EntityModel, or this cast throws ClassCastException.
			EntityModel p = (EntityModel) factory;
			Type type = p.typeOf(c);
			this.classes.add(type);
		}
		if (selectedTypes == null) {
			selectedTypes = new LinkedHashSet<>();
		}
		selectedTypes.addAll(this.classes);
	}

	/**
	 * Returns the selected types, collecting them from the query's expressions on first use.
	 */
	public final Set getSelectedTypes() {
		// Collection runs only while selectedTypes is null; after that, later changes to values or
		// default types are not picked up.
		if (selectedTypes == null) {
			classes = new LinkedHashSet<>();
			// Ordinal 0 reads defaultTypes, ordinals 1 to 3 read the value map's keys, and any
			// other ordinal gives no types; the chosen set must be non-null, or iteration fails.
			int ordinal = HashCodeHelper.ordinal(kind);
			// Which expressions name the types depends on the kind of query.
			Set expressions = ordinal != 0
					? ordinal != 1 && ordinal != 2 && ordinal != 3 ? Collections.EMPTY_SET : valueMap.keySet()
					: defaultTypes;
			for (Iterator iterator = expressions.iterator(); iterator.hasNext();) {
				Expression expression = (Expression) iterator.next();
				// An aliased expression is unwrapped one level, so an aliased attribute still
				// contributes its declaring type.
				if (expression instanceof AliasedExpression) {
					expression = ((AliasedExpression) expression).inner;
				}
				// Only attributes add a type. For example, values keyed by two attributes of the
				// same declaring type yield that type once, because the set drops duplicates.
				if (expression instanceof Attribute) {
					TypeDeclaration type = ((BaseAttribute) (Attribute) expression).declaringType;
					classes.add(type);
				}
			}
			// Even when nothing was collected, selectedTypes ends up as an empty set rather than
			// null, which stops collection from running again.
			if (selectedTypes == null) {
				selectedTypes = new LinkedHashSet<>();
			}
			if (!classes.isEmpty()) {
				selectedTypes.addAll(classes);
			}
		}
		return selectedTypes;
	}

	public final boolean equals(Object o) {
		if (o != this) {
			if (o instanceof QueryBuilder) {
				QueryBuilder other = (QueryBuilder) o;
				// Selected types, classes, state and parent play no part in equality; only kind,
				// default types, values, children, conditions and limit decide it.
				if (kind == other.kind && Objects.equals(defaultTypes, other.defaultTypes)
						&& Objects.equals(valueMap, other.valueMap)
						&& Objects.equals(null, null)
						&& Objects.equals(children, other.children)
						&& Objects.equals(conditions, other.conditions)
						&& Objects.equals(null, null) && Objects.equals(null, null)
						&& Objects.equals(null, null) && Objects.equals(null, null)
						&& Objects.equals(limit, other.limit)
						&& Objects.equals(null, null)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final void putValue(Attribute a, Object v) {
		// getClass throws a NullPointerException for a null attribute before anything is stored.
		a.getClass();

		if (valueMap == null) {
			this.valueMap = new LinkedHashMap<>();
		}
		valueMap.put(a, v);
		this.state = 1;
	}

	public final int hashCode() {
		// The array holds the same fields that equals compares, with fixed constants in the other
		// slots, so equal builders hash alike.
		Object[] values = new Object[11];
		values[0] = HashCodeHelper.toKey(kind);
		values[1] = Boolean.FALSE;
		values[2] = defaultTypes;
		values[3] = valueMap;
		values[4] = null;
		values[5] = children;
		values[6] = conditions;
		values[7] = null;
		values[8] = null;
		values[9] = limit;
		values[10] = null;
		return Arrays.hashCode(values);
	}

	public final Object get() {
		// The parent resolver decides what running this builder returns.
		return parent.resolve(this);
	}

	public final String getAlias() {
		return null;
	}

	public final String getName() {
		return "";
	}

	public final Executable addInterceptors(Expression... interceptors) {
		if (this.conditions == null) {
			this.conditions = new LinkedHashSet<>();
		}
		// Interceptors join the condition set in the order given, and duplicates by equals are
		// dropped.
		this.conditions.addAll(Arrays.asList(interceptors));
		return this;
	}

	public final ChildNode addChild(Condition node) {
		if (children == null) {
			children = new LinkedHashSet<>();
		}
		LogicalOperator operator = null;
		// The first child gets a null operator, and the second and later children get AND.
		if (children.size() > 0) {
			operator = LogicalOperator.AND;
		}
		ChildNode child = new ChildNode(this, children, node, operator);
		// Child equality uses only operator and condition, so adding a third child whose condition
		// equals the second's creates an equal AND child. The set does not store it, yet it is
		// still returned.
		children.add(child);
		return child;
	}
}
