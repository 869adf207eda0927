package ads;

import android.app.Activity;

/**
 * Stand-in for the app's ad service, which is not rebuilt: it shows no ads. exit() finishes the
 * activity.
 */
public class AdHelper {
	private final Activity activity;

	public AdHelper(Activity activity) {
		this.activity = activity;
	}

	public void init() {
	}

	public void resume() {
	}

	public void exit() {
		activity.finish();
	}
}
