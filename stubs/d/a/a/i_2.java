package d.a.a;

import android.view.View;

import d.a.a.q.a.AndroidInput;

/**
 * Stand-in for the engine's static services, set by {@link d.a.a.q.a.a_2#a}: {@code b} the graphics
 * (the game view's size), {@code c} the input, {@code e} the GL calls, which draw nothing.
 */
public final class i_2 {
	public static View b;
	public static AndroidInput c;
	public static GL e;

	/** GL stand-in: nothing is drawn, so viewport and clear do nothing. */
	public static final class GL {
		/** viewport */
		public void d(int x, int y, int width, int height) {
		}

		/** clear */
		public void u(int mask) {
		}
	}
}
