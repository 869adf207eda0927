package d.a.a.s;

/**
 * Stand-in for the engine's colour: red, green, blue and alpha from 0 to 1. {@code c()} packs it
 * into an int with alpha in the top byte, then blue, green and red.
 */
public class b_2 {
	/** the default brush and first cube colour */
	public static final b_2 f = new b_2(1, 0.6f, 0, 1);
	/** face colour */
	public static final b_2 g = new b_2(0.5f, 0.5f, 0.5f, 1);
	/** grid lines */
	public static final b_2 h = new b_2(0.2f, 0.2f, 1, 1);

	private final float red;
	private final float green;
	private final float blue;
	private final float alpha;

	public b_2(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	/** packs the colour: alpha, blue, green, red from the top byte */
	public int c() {
		return (Math.round(alpha * 255) << 24) | (Math.round(blue * 255) << 16) | (Math.round(green * 255) << 8)
				| Math.round(red * 255);
	}
}
