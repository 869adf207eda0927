package d.a.a.s.r.k;

/**
 * Stand-in for the engine's colour attribute: a type and a colour.
 */
public class b_2 {
	/** the ambient light type */
	public static final long j = 1L << 4;
	/** the diffuse colour type */
	private static final long DIFFUSE = 1L << 1;

	public final long type;
	public final d.a.a.s.b_2 color;

	public b_2(long type, float r, float g, float b, float a) {
		this(type, new d.a.a.s.b_2(r, g, b, a));
	}

	private b_2(long type, d.a.a.s.b_2 color) {
		this.type = type;
		this.color = color;
	}

	/** a diffuse colour */
	public static b_2 a(d.a.a.s.b_2 color) {
		return new b_2(DIFFUSE, color);
	}
}
