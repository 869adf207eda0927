package com.badlogic.gdx.utils;

/**
 * Stand-in for the engine's screen reader. Nothing is drawn, so the frame is blank: four zero
 * bytes (RGBA) a pixel.
 */
public final class ScreenUtils {
	private ScreenUtils() {
	}

	public static byte[] getFrameBufferPixels(int x, int y, int width, int height, boolean flipY) {
		return new byte[width * height * 4];
	}
}
