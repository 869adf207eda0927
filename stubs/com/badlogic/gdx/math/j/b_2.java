package com.badlogic.gdx.math.j;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for the engine's ray: {@code a} the origin, {@code b} the unit direction.
 */
public class b_2 {
	public final Vector3 a;
	public final Vector3 b;

	public b_2(Vector3 origin, Vector3 direction) {
		a = origin;
		b = direction;
	}
}
