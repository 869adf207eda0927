package d.a.a.q.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import d.a.a.d_2;
import d.a.a.i_2;

/**
 * Stand-in for the engine's Android application (an Activity that hosts the game). It draws
 * nothing: its game view is a plain View. Once that view first has a size it calls the listener's
 * create and resize, then render every 16 ms on the main looper while the activity is resumed;
 * pause, resume and dispose follow the activity. Touches on the view and the activity's keys go to
 * the input stand-in.
 */
public class a_2 extends Activity {
	private static final int FRAME_MILLIS = 16;

	private final Handler frames = new Handler(Looper.getMainLooper());
	private d_2 listener;
	private boolean created;
	private boolean resumed;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			listener.n();
			frames.postDelayed(this, FRAME_MILLIS);
		}
	};

	/**
	 * Returns the game view and sets the static services. Create runs later, from the view's first
	 * size, so that the caller can finish its own setup first.
	 */
	public View a(d_2 listener, c_2 config) {
		this.listener = listener;
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				if (!created) {
					created = true;
					a_2.this.listener.m();
				}
				a_2.this.listener.b(width, height);
				loop();
			}
		};
		i_2.b = view;
		i_2.c = new AndroidInput();
		i_2.e = new i_2.GL();
		view.setOnTouchListener(i_2.c);
		return view;
	}

	public Context getContext() {
		return this;
	}

	private void loop() {
		frames.removeCallbacks(frame);
		if (created && resumed) {
			frames.post(frame);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created) {
			listener.k();
		}
		loop();
	}

	@Override
	protected void onPause() {
		resumed = false;
		loop();
		if (created) {
			listener.j();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			listener.l();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return i_2.c.key(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return i_2.c.key(keyCode, false) || super.onKeyUp(keyCode, event);
	}
}
