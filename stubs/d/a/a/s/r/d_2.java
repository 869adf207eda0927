package d.a.a.s.r;

/**
 * Stand-in for the engine's material: the colour attribute it was given.
 */
public class d_2 {
	public final d.a.a.s.r.k.b_2 attribute;

	public d_2(d.a.a.s.r.k.b_2 attribute) {
		this.attribute = attribute;
	}
}
