// Stands for requery's AliasedExpression (io.requery.query.AliasedExpression): an expression under an
// alias; it answers for the expression it wraps.
package expression;

public final class AliasedExpression implements Expression {
    public final Expression inner;

    public AliasedExpression(Expression inner) {
        this.inner = inner;
    }

    public final String getName() {
        return inner.getName();
    }

    public final Class getClassType() {
        return inner.getClassType();
    }

    public final int getExpressionType() {
        return inner.getExpressionType();
    }

    public final Expression getInnerExpression() {
        return inner;
    }
}
