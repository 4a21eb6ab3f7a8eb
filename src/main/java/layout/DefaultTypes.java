package layout;

public final class DefaultTypes {
	public static final DefaultTypes INSTANCE = new DefaultTypes();

	/**
	 * Constant aliases for NodeSetter and ItemSummary values, shared through INSTANCE.
	 */
	public static final NodeSetter fieldC = NodeSetter.SET_MEASURE_POLICY;
	public static final NodeSetter fieldD = NodeSetter.SET_MODIFIER;
	public static final NodeSetter fieldE = NodeSetter.SET_LOCALS;
	public static final NodeSetter fieldF = NodeSetter.SET_KEY_HASH;

	public static final ItemSummary fieldA = ItemSummary.CONSTRUCTOR;
	public static final ItemSummary fieldB = ItemSummary.VIRTUAL_CONSTRUCTOR;
}
