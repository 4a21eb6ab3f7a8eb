// Stands for requery's Expression (io.requery.query.Expression) in the shape the tree's query/ copy
// implements it (its expression type an int).
package expression;

public interface Expression {
    String getName();

    Class getClassType();

    int getExpressionType();

    Expression getInnerExpression();
}
