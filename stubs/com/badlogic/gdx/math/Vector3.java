package com.badlogic.gdx.math;

/**
 * Stand-in for the engine's 3D vector, under the member names that the editor calls. The math is
 * real; the setters return the vector itself.
 */
public class Vector3 {
	/** the up axis (0, 1, 0) */
	public static final Vector3 d = new Vector3(0, 1, 0);

	public float x;
	public float y;
	public float z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		c(x, y, z);
	}

	public Vector3(Vector3 v) {
		f(v);
	}

	/** copy */
	public Vector3 a() {
		return new Vector3(this);
	}

	/** set */
	public Vector3 f(Vector3 v) {
		return c(v.x, v.y, v.z);
	}

	/** set */
	public Vector3 c(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/** add */
	public Vector3 a(Vector3 v) {
		return a(v.x, v.y, v.z);
	}

	/** add */
	public Vector3 a(float x, float y, float z) {
		return c(this.x + x, this.y + y, this.z + z);
	}

	/** subtract */
	public Vector3 d(float x, float y, float z) {
		return a(-x, -y, -z);
	}

	/** scale */
	public Vector3 a(float scalar) {
		return c(x * scalar, y * scalar, z * scalar);
	}

	/** cross product: this = this x v */
	public Vector3 b(Vector3 v) {
		return c(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** normalise; a zero vector stays zero */
	public Vector3 e() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		return length == 0 ? this : a(1 / length);
	}

	/** equal within the tolerance on each axis */
	public boolean a(Vector3 v, float epsilon) {
		return Math.abs(v.x - x) <= epsilon && Math.abs(v.y - y) <= epsilon && Math.abs(v.z - z) <= epsilon;
	}
}
