package d.a.a.s.r;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for the engine's model instance: the model and its transform {@code d_4}, of which only
 * the translation is set.
 */
public class g_2 {
	public final e_2 model;
	public final Transform d_4 = new Transform();

	public g_2(e_2 model) {
		this.model = model;
	}

	/** the instance's transform: a translation */
	public static class Transform {
		public final Vector3 translation = new Vector3();

		/** sets the translation */
		public Transform b(float x, float y, float z) {
			translation.c(x, y, z);
			return this;
		}

		/** sets the translation */
		public Transform b(Vector3 position) {
			translation.f(position);
			return this;
		}
	}
}
