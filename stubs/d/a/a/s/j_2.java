package d.a.a.s;

import java.nio.ByteBuffer;

/**
 * Stand-in for the engine's pixmap: width, height and its RGBA pixel bytes.
 */
public class j_2 {
	public final int width;
	public final int height;
	private ByteBuffer pixels;

	public j_2(int width, int height, c_2 format) {
		this.width = width;
		this.height = height;
		pixels = ByteBuffer.allocate(width * height * 4);
	}

	/** the pixel bytes, four (RGBA) a pixel, row by row from the top */
	public ByteBuffer u() {
		return pixels;
	}

	/** dispose */
	public void l() {
		pixels = null;
	}

	/** pixel format */
	public enum c_2 {
		RGBA8888
	}
}
