package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for Google Play services' string resource reader: reads a string resource of the
 * context's package by its name, or null when there is none.
 */
public class StringResourceValueReader {
	private final Context context;

	public StringResourceValueReader(Context context) {
		this.context = context;
	}

	public String getString(String name) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : resources.getString(id);
	}
}
