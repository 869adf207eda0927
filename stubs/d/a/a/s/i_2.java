package d.a.a.s;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.j.b_2;

/**
 * Stand-in for the engine's perspective camera: {@code a} position, {@code b} direction, {@code c}
 * up, {@code h} near, {@code i} far. Looking at a point, turning about an axis and the pick ray are
 * real math; there are no matrices, since nothing is drawn.
 */
public class i_2 {
	public final Vector3 a = new Vector3();
	public final Vector3 b = new Vector3(0, 0, -1);
	public final Vector3 c = new Vector3(0, 1, 0);
	public float h = 1;
	public float i = 100;
	private final float fieldOfViewY;
	private final float viewportWidth;
	private final float viewportHeight;

	public i_2(float fieldOfViewY, float viewportWidth, float viewportHeight) {
		this.fieldOfViewY = fieldOfViewY;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** looks at the point: the direction points at it and up stays at right angles to it */
	public void a(float x, float y, float z) {
		Vector3 toward = new Vector3(x - a.x, y - a.y, z - a.z).e();
		if (toward.x == 0 && toward.y == 0 && toward.z == 0) {
			return;
		}
		b.f(toward);
		Vector3 right = new Vector3(b).b(c);
		c.f(right.b(b).e());
	}

	/** looks at the point */
	public void a(Vector3 point) {
		a(point.x, point.y, point.z);
	}

	/** turns position, direction and up by the degrees about the axis through the point */
	public void a(Vector3 point, Vector3 axis, float degrees) {
		Vector3 offset = new Vector3(a.x - point.x, a.y - point.y, a.z - point.z);
		rotate(offset, axis, degrees);
		a.f(point).a(offset);
		rotate(b, axis, degrees);
		rotate(c, axis, degrees);
	}

	/** Rodrigues' rotation of v about the (normalised) axis */
	private static void rotate(Vector3 v, Vector3 axis, float degrees) {
		Vector3 k = new Vector3(axis).e();
		double angle = Math.toRadians(degrees);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float dot = k.x * v.x + k.y * v.y + k.z * v.z;
		Vector3 cross = new Vector3(k).b(v);
		v.c(v.x * cos + cross.x * sin + k.x * dot * (1 - cos),
				v.y * cos + cross.y * sin + k.y * dot * (1 - cos),
				v.z * cos + cross.z * sin + k.z * dot * (1 - cos));
	}

	/** update: the pick ray reads the fields directly, so there is nothing to compute */
	public void b() {
	}

	/**
	 * The pick ray through that pixel of the viewport (y grows downward): it starts on the near
	 * plane and has unit length.
	 */
	public b_2 a(float screenX, float screenY) {
		float tanHalf = (float) Math.tan(Math.toRadians(fieldOfViewY / 2));
		float ndcX = 2 * screenX / viewportWidth - 1;
		float ndcY = 1 - 2 * screenY / viewportHeight;
		Vector3 right = new Vector3(b).b(c).e();
		Vector3 up = new Vector3(right).b(b).e();
		Vector3 direction = new Vector3(b).e()
				.a(right.a(ndcX * tanHalf * viewportWidth / viewportHeight))
				.a(up.a(ndcY * tanHalf));
		direction.e();
		float cos = direction.x * b.x + direction.y * b.y + direction.z * b.z;
		return new b_2(new Vector3(direction).a(h / cos).a(a), direction);
	}
}
