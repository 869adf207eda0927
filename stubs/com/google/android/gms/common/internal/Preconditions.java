package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' null check: throws NullPointerException with the message for
 * null and otherwise returns the reference.
 */
public final class Preconditions {
	private Preconditions() {
	}

	public static <T> T checkNotNull(T reference, Object message) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}
}
