/*
 * Class holding a singleton whose ComposeUiNode factories are fetched once, when the class loads,
 * so every reader shares the same function objects.
 */
package layout;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class DefaultTypes {
	public static final DefaultTypes INSTANCE = new DefaultTypes();

	/**
	 * Constant aliases for NodeSetter values and ComposeUiNode's constructors, shared through INSTANCE.
	 */
	public static final NodeSetter fieldC = NodeSetter.SET_MEASURE_POLICY;
	public static final NodeSetter fieldD = NodeSetter.SET_MODIFIER;
	public static final NodeSetter fieldE = NodeSetter.SET_LOCALS;
	public static final NodeSetter fieldF = NodeSetter.SET_KEY_HASH;

	/**
	 * fieldA creates ordinary nodes through the companion's constructor and fieldB creates virtual
	 * ones; neither function is rebuilt for each use.
	 */
	public static final Function0<ComposeUiNode> fieldA = ComposeUiNode.Companion.getConstructor();
	public static final Function0<ComposeUiNode> fieldB = ComposeUiNode.Companion.getVirtualConstructor();
}
