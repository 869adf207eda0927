package app.helpers;

import android.app.Activity;

/**
 * Wraps an activity so that it can be handed to a service call.
 */
public final class ActivityHelper {
	public final Activity activity;

	private ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public static ActivityHelper wrap(Activity activity) {
		return new ActivityHelper(activity);
	}
}
