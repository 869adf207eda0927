package d.a.a.s.r.l;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for the engine's directional light: its colour and direction.
 */
public class c_2 {
	public d.a.a.s.b_2 color;
	public final Vector3 direction = new Vector3();

	/** set */
	public c_2 a(float r, float g, float b, float directionX, float directionY, float directionZ) {
		color = new d.a.a.s.b_2(r, g, b, 1);
		direction.c(directionX, directionY, directionZ).e();
		return this;
	}
}
