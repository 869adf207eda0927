package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for Google Play services' string resource reader: reads a string resource of the
 * context's package by its name.
 */
public class k_2 {
	private final Context context;

	public k_2(Context context) {
		this.context = context;
	}

	/** the string of that name; Resources.NotFoundException when there is none */
	public String a(String name) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier(name, "string", context.getPackageName());
		if (id == 0) {
			throw new Resources.NotFoundException("String resource " + name);
		}
		return resources.getString(id);
	}
}
