package d.a.a;

/**
 * Stand-in for the engine's application adapter: the game's create, resize, render, pause, resume
 * and dispose, called by the application stand-in {@link d.a.a.q.a.a_2}.
 */
public abstract class d_2 {
	/** create: once, when the game view first has a size */
	public abstract void m();

	/** resize */
	public abstract void b(int width, int height);

	/** render: once a frame */
	public abstract void n();

	/** pause */
	public abstract void j();

	/** resume */
	public abstract void k();

	/** dispose */
	public abstract void l();
}
