package d.a.a.s.r;

import java.util.ArrayList;
import java.util.List;

import d.a.a.s.i_2;

/**
 * Stand-in for the engine's model batch. Nothing is drawn: begin keeps the camera, and render
 * keeps the instances given since then.
 */
public class f_2 {
	public i_2 camera;
	public final List<g_2> instances = new ArrayList<>();

	/** begin */
	public void a(i_2 camera) {
		this.camera = camera;
		instances.clear();
	}

	/** render */
	public void a(g_2 instance, c_2 environment) {
		instances.add(instance);
	}

	/** end */
	public void c() {
	}

	/** dispose */
	public void l() {
		instances.clear();
	}
}
