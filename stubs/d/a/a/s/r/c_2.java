package d.a.a.s.r;

import java.util.ArrayList;
import java.util.List;

import d.a.a.s.r.k.b_2;

/**
 * Stand-in for the engine's environment: the attribute set on it and the lights added to it.
 */
public class c_2 {
	public b_2 attribute;
	public final List<d.a.a.s.r.l.c_2> lights = new ArrayList<>();

	/** set */
	public void a(b_2 attribute) {
		this.attribute = attribute;
	}

	/** add */
	public void a(d.a.a.s.r.l.c_2 light) {
		lights.add(light);
	}
}
