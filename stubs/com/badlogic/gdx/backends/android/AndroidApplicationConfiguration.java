package d.a.a.q.a;

/**
 * Stand-in for the engine's Android application configuration; the editor sets nothing in it.
 */
public class c_2 {
}
