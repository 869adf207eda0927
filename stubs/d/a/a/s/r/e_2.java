package d.a.a.s.r;

/**
 * Stand-in for the engine's model: the sizes and material it was built from, with no mesh.
 */
public class e_2 {
	public final float[] sizes;
	public final d_2 material;

	public e_2(d_2 material, float... sizes) {
		this.material = material;
		this.sizes = sizes;
	}
}
