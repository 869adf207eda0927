package com.badlogic.gdx.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Stand-in for the engine's buffer copy, for byte buffers.
 */
public final class BufferUtils {
	private BufferUtils() {
	}

	/** copies the bytes to the start of the buffer; its position stays as it was */
	public static void copy(byte[] src, int srcOffset, Buffer dst, int numElements) {
		ByteBuffer target = ((ByteBuffer) dst).duplicate();
		target.clear();
		target.put(src, srcOffset, numElements);
	}
}
