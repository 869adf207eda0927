package util;

/**
 * Splits a packed colour int into its four bytes and joins them back, most significant first.
 */
public class ColorUtil {
	public static byte[] toBytes(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static int toInt(byte[] bytes) {
		return (bytes[0] & 255) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | (bytes[3] & 255);
	}
}
