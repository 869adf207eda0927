package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Stand-in for libGDX's Android application (an Activity that hosts the game), whose GL surface
 * can't run here. It draws nothing: its game view is a plain View. Once that view first has a
 * size it calls the listener's create and resize, then render every 16 ms on the main looper
 * while the activity is resumed; pause, resume and dispose follow the activity. Touches on the
 * view and the activity's keys go to the input stand-in, the graphics answer the view's size, and
 * GL calls do nothing. Like the real class it loads the engine's natives: here the host's, from
 * gdx-platform's natives-desktop.
 */
public class AndroidApplication extends Activity {
	private static final int FRAME_MILLIS = 16;

	static {
		GdxNativesLoader.load();
	}

	private final Handler frames = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private boolean created;
	private boolean resumed;
	private AndroidInput input;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			listener.render();
			frames.postDelayed(this, FRAME_MILLIS);
		}
	};

	/**
	 * Returns the game view and sets the static services. Create runs later, from the view's first
	 * size, so that the caller can finish its own setup first.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				if (!created) {
					created = true;
					AndroidApplication.this.listener.create();
				}
				AndroidApplication.this.listener.resize(width, height);
				loop();
			}
		};
		input = new AndroidInput();
		Gdx.graphics = Partial.of(Graphics.class, new ViewSize(view));
		Gdx.input = Partial.of(Input.class, input);
		Gdx.gl = Gdx.gl20 = Partial.of(GL20.class, new Object());
		view.setOnTouchListener(input);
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
			listener.resume();
		}
		loop();
	}

	@Override
	protected void onPause() {
		resumed = false;
		loop();
		if (created) {
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			listener.dispose();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return input.key(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return input.key(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	/** the graphics' answers: the game view's size */
	static final class ViewSize {
		private final View view;

		ViewSize(View view) {
			this.view = view;
		}

		public int getWidth() {
			return view.getWidth();
		}

		public int getHeight() {
			return view.getHeight();
		}
	}
}
