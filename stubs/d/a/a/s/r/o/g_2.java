package d.a.a.s.r.o;

import d.a.a.s.r.d_2;
import d.a.a.s.r.e_2;

/**
 * Stand-in for the engine's model builder: the models keep their sizes and material, with no mesh.
 */
public class g_2 {
	/** a box */
	public e_2 a(float width, float height, float depth, d_2 material, long attributes) {
		return new e_2(material, width, height, depth);
	}

	/** a line grid */
	public e_2 a(int xDivisions, int zDivisions, float xSize, float zSize, d_2 material, long attributes) {
		return new e_2(material, xDivisions, zDivisions, xSize, zSize);
	}
}
