package d.a.a;

/**
 * Stand-in for the engine's input processor: the key and touch events that the input stand-in
 * {@link d.a.a.q.a.AndroidInput} hands on.
 */
public interface l_2 {
	/** key down */
	boolean b(int keycode);

	/** key up */
	boolean a(int keycode);

	/** key typed */
	boolean a(char character);

	/** touch down */
	boolean a(int x, int y, int pointer, int button);

	/** touch up */
	boolean b(int x, int y, int pointer, int button);

	/** touch dragged */
	boolean a(int x, int y, int pointer);

	/** mouse moved */
	boolean a(int x, int y);

	/** scrolled */
	boolean a(float amountX, float amountY);
}
