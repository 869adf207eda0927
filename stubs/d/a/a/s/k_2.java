package d.a.a.s;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import d.a.a.r.a_2;

/**
 * Stand-in for the engine's pixmap writer: writes the pixmap to the handle's file as a PNG,
 * encoded by the JDK's ImageIO.
 */
public final class k_2 {
	private k_2() {
	}

	public static void a(a_2 file, j_2 pixmap) {
		BufferedImage image = new BufferedImage(pixmap.width, pixmap.height, BufferedImage.TYPE_INT_ARGB);
		ByteBuffer pixels = pixmap.u();
		for (int y = 0; y < pixmap.height; y++) {
			for (int x = 0; x < pixmap.width; x++) {
				int i = (y * pixmap.width + x) * 4;
				int r = pixels.get(i) & 255;
				int g = pixels.get(i + 1) & 255;
				int b = pixels.get(i + 2) & 255;
				int a = pixels.get(i + 3) & 255;
				image.setRGB(x, y, a << 24 | r << 16 | g << 8 | b);
			}
		}
		try {
			ImageIO.write(image, "png", file.file);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
