package shape;

public abstract class RoundedCornerShapes {
	
	/**  A circle: every corner is 50 percent of the shape's smaller side */
	public static final RoundedCornerShape CircleShape;
	
	static {
		// One instance serves all four corners; half the smaller side turns a square into a
		// circle.
		shape.PercentCornerSize p = new PercentCornerSize(50f);
		CircleShape = new RoundedCornerShape(p, p, p, p);
	}
	
	/**
	 * Create a [RoundedCornerShape] with all of the corners having the same size in dp.
	 */
	public static final RoundedCornerShape allCorners(float size) {
		// The same DpCornerSize instance is reused for every corner.
		DpCornerSize corner = new DpCornerSize(size);
		return new RoundedCornerShape(corner, corner, corner, corner);
	}
	
	/**
	 * Create a [RoundedCornerShape] with the given sizes in dp of rounded corners in each direction.
	 */
	public static final RoundedCornerShape corners(float topStart, float topEnd, float bottomEnd, float bottomStart) {
		// The order runs clockwise: topStart, topEnd, bottomEnd, bottomStart.
		return new RoundedCornerShape(
				new DpCornerSize(topStart),
				new DpCornerSize(topEnd),
				new DpCornerSize(bottomEnd),
				new DpCornerSize(bottomStart));
	}
}
